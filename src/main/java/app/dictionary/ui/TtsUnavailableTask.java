/*
 * Reads the tts_error_device string from the activity's resources and passes it to
 * LanguageUtils.showMessage each time run() is called. The activity given to the constructor is
 * its only state.
 */
package app.dictionary.ui;

import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.activities.dictionary.DictionaryActivity;

import app.helpers.LanguageUtils;

public final class TtsUnavailableTask implements Runnable {

    public final DictionaryActivity activity;

    public TtsUnavailableTask(DictionaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        DictionaryActivity dictionaryActivity = this.activity;
        String string = dictionaryActivity.getResources().getString(R.string.tts_error_device);
        LanguageUtils.showMessage(dictionaryActivity, string);
    }
}
