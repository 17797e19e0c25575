/*
 * Because the parameter uses @Url, an absolute address replaces the Retrofit base URL, and a
 * relative one is resolved against that base.
 */
package app.translator.core.main.network;

import com.alvolor.languagetranslator.freetranslation.models.dictionaryModel.Dictionary;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * The dictionary API: the entries of one word, from the full URL of its entries path.
 */
public interface DictionaryApi {
    @GET
    Call<List<Dictionary>> getWordDetails(@Url String url);
}
