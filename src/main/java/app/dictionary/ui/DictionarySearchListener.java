/*
 * Runs a dictionary lookup when the keyboard's search action is pressed in the dictionary input
 * field. It checks the hasInput flag kept by SearchTextWatcher and rejects input with inner
 * whitespace. For a valid word it hides the keyboard, resets the activity's spoken flags and stops
 * any speech in progress. It then builds a fresh OkHttp client and Retrofit instance, stores the
 * Retrofit in the shared ApiClient.retrofit and enqueues a DictionaryApi call whose result
 * DictionaryCallback handles on the main thread.
 */
package app.dictionary.ui;

import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.activities.dictionary.DictionaryActivity;
import com.alvolor.languagetranslator.freetranslation.models.dictionaryModel.Dictionary;

import app.helpers.LanguageUtils;
import app.translator.core.main.network.ApiClient;
import app.translator.core.main.network.DictionaryApi;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.text.StringsKt;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class DictionarySearchListener implements TextView.OnEditorActionListener {
    public final DictionaryActivity activity;

    public DictionarySearchListener(DictionaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        DictionaryActivity dictionaryActivity = this.activity;
        // Actions other than search do nothing, but the return below still
        // consumes them.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // hasInput comes from SearchTextWatcher, which sets it true only when the trimmed
            // field text is non-empty.
            if (dictionaryActivity.hasInput) {
                String input = StringsKt.trim(((EditText) dictionaryActivity.findViewById(R.id.et_input_dictionary)).getText().toString()).toString();
                // Trimming first means only inner whitespace counts: "  cat " passes as "cat",
                // while "big cat" stops the scan at index 3 and is rejected.
                boolean hasWhitespace = false;
                int i = 0;
                while (true) {
                    if (input == null) {
                        break;
                    } else if (i >= input.length()) {
                        break;
                    } else if (Character.isWhitespace(input.charAt(i))) {
                        hasWhitespace = true;
                        break;
                    } else {
                        i++;
                    }
                }
                if (hasWhitespace) {
                    LanguageUtils.showMessage(dictionaryActivity, "Please enter single word only");
                } else {
                    String word = StringsKt.trim(((EditText) dictionaryActivity.findViewById(R.id.et_input_dictionary)).getText().toString()).toString();
                    Object systemService = dictionaryActivity.getSystemService("input_method");
                    Objects.requireNonNull(systemService);
                    ((InputMethodManager) systemService).hideSoftInputFromWindow(((EditText) dictionaryActivity.findViewById(R.id.et_input_dictionary)).getApplicationWindowToken(), 0);
                    dictionaryActivity.getWindow().setSoftInputMode(3);
                    ((EditText) dictionaryActivity.findViewById(R.id.et_input_dictionary)).clearFocus();
                    dictionaryActivity.isWordSpoken = false;
                    dictionaryActivity.isMeaningSpoken = false;
                    dictionaryActivity.isExampleSpoken = false;
                    // mTts is touched only while isSpeaking is true, so stop() is not called on an
                    // idle engine.
                    if (dictionaryActivity.isSpeaking) {
                        TextToSpeech textToSpeech = dictionaryActivity.mTts;
                        textToSpeech.stop();
                        dictionaryActivity.isSpeaking = false;
                    }
                    ((RelativeLayout) dictionaryActivity.findViewById(R.id.layout_progress)).setVisibility(0);
                    String langCode = dictionaryActivity.selectedLangCode;
                    // With the default base and langCode "en", searching "hello" gives the base
                    // followed by "/api/v2/entries/en/hello". The dictionary.base.url system
                    // property replaces the base both here and in baseUrl below.
                    String url = System.getProperty("dictionary.base.url", "https://api.dictionaryapi.dev") + "/api/v2/entries/" + langCode + '/' + word;
                    HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
                    httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    TimeUnit timeUnit = TimeUnit.SECONDS;
                    // Connect, read and write timeouts are each 120 seconds, and the BODY-level
                    // interceptor logs full request and response bodies for every lookup.
                    OkHttpClient.Builder clientBuilder = builder.connectTimeout(120, timeUnit).readTimeout(120, timeUnit).writeTimeout(120, timeUnit).addInterceptor(httpLoggingInterceptor);
                    Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                    retrofitBuilder.baseUrl(System.getProperty("dictionary.base.url", "https://api.dictionaryapi.dev"));
                    Gson gson = new Gson();
                    retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
                    retrofitBuilder.client(clientBuilder.build());
                    // Answers on the main thread, which Retrofit picks by itself only on Android's own VM.
                    retrofitBuilder.callbackExecutor(ContextCompat.getMainExecutor(dictionaryActivity));
                    // A new client and Retrofit are built on every search and replace the shared
                    // ApiClient.retrofit, so other readers of that field get the instance from the
                    // latest search.
                    ApiClient.retrofit = retrofitBuilder.build();
                    Call<List<Dictionary>> call = ApiClient.retrofit.create(DictionaryApi.class).getWordDetails(url);
                    // enqueue runs the request off the calling thread, and DictionaryCallback gets
                    // the result later through the main-thread executor set above.
                    call.enqueue(new DictionaryCallback(dictionaryActivity));
                }
            } else {
                LanguageUtils.showMessage(dictionaryActivity, "Enter Single word");
            }
        }
        return true;
    }
}
