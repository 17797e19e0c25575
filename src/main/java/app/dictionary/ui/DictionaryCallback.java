/*
 * Receives the result of the dictionary lookup started by DictionarySearchListener and writes it
 * into the DictionaryActivity it was built with. On a successful, non-empty list, it fills the
 * word view and currentWord, swaps the progress layout for the detail layout and passes the
 * meanings to DictionaryActivity.showMeanings. An HTTP error or a transport failure hides the
 * progress layout and shows one message through LanguageUtils.showMessage. Every branch touches
 * views, so these calls must arrive on the main thread, which the search listener sets up with its
 * callback executor.
 */
package app.dictionary.ui;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.activities.dictionary.DictionaryActivity;
import com.alvolor.languagetranslator.freetranslation.models.dictionaryModel.Dictionary;
import com.alvolor.languagetranslator.freetranslation.models.dictionaryModel.Meaning;
import com.alvolor.languagetranslator.freetranslation.models.translationModel.ErrorFromApi;

import app.helpers.LanguageUtils;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DictionaryCallback implements Callback {

    public final DictionaryActivity activity;

    public DictionaryCallback(DictionaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            if (response.isSuccessful()) {
                // The raw Callback carries no type, so the body is cast to a List whose entries
                // are read as Dictionary, matching the List<Dictionary> call type Gson converted.
                List list = (List) response.body();
                if (list != null && !list.isEmpty()) {
                    // Only the first entry is used.
                    String word = ((Dictionary) list.get(0)).getWord();
                    List<Meaning> meanings = ((Dictionary) list.get(0)).getMeanings();
                    try {
                        // With a null word the detail layout stays hidden and the progress layout
                        // stays shown, even though any meanings are still passed on below.
                        if (word != null) {
                            DictionaryActivity dictionaryActivity = this.activity;
                            ((TextView) dictionaryActivity.findViewById(R.id.tv_word_original)).setText(word);
                            dictionaryActivity.currentWord = word;
                            ((RelativeLayout) dictionaryActivity.findViewById(R.id.layout_detail_dictionary)).setVisibility(View.VISIBLE);
                            ((RelativeLayout) dictionaryActivity.findViewById(R.id.layout_progress)).setVisibility(View.GONE);
                        }
                        if (meanings != null) {
                            DictionaryActivity.showMeanings(this.activity, meanings);
                        }
                    } catch (Exception e) {
                        // An exception while filling the views is printed and dropped, so whatever
                        // was already set stays on screen.
                        e.printStackTrace();
                    }
                } else {
                    // No entry to show: only the progress layout is hidden.
                    ((RelativeLayout) this.activity.findViewById(R.id.layout_progress)).setVisibility(View.GONE);
                }
            } else {
                ResponseBody responseBody = response.errorBody();
                // ResponseBody.string() consumes the body, so it can be read only once. A body that
                // is not JSON matching ErrorFromApi, such as an empty one or a gateway's error page,
                // is reported by the HTTP status message.
                String string = responseBody.string();
                Gson gson = new Gson();
                ErrorFromApi errorFromApi = null;
                try {
                    errorFromApi = gson.fromJson(string, ErrorFromApi.class);
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }
                DictionaryActivity dictionaryActivity = this.activity;
                // A parsed ErrorFromApi supplies its own message, while a body Gson rejects leaves
                // errorFromApi null and the status line's message is shown instead.
                String message = errorFromApi != null ? errorFromApi.getMessage() : response.message();
                ((RelativeLayout) dictionaryActivity.findViewById(R.id.layout_progress)).setVisibility(View.GONE);
                LanguageUtils.showMessage(dictionaryActivity, message);
            }
        } catch (Throwable throwable) {
            // sneakyThrow never returns; the throw keyword only lets the compiler treat this
            // branch as ending, and a checked exception such as an IOException from string()
            // leaves onResponse unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Runs when no usable response arrives, such as on a timeout, an unreachable host or a body
     * that cannot be converted.
     */
    @Override
    public void onFailure(Call call, Throwable th) {
        Log.e("dasd", "" + th.getLocalizedMessage());
        DictionaryActivity dictionaryActivity = this.activity;
        String localizedMessage = th.getLocalizedMessage();
        ((RelativeLayout) dictionaryActivity.findViewById(R.id.layout_progress)).setVisibility(View.GONE);
        LanguageUtils.showMessage(dictionaryActivity, localizedMessage);
    }

    // Rethrows checked exceptions (e.g. from reading the error body) unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so this cast does nothing at runtime; the call site infers T as
        // RuntimeException, so checked exceptions need no throws clause.
        throw (T) thrown;
    }
}
