/*
 * Click listener that toggles text-to-speech for the source text: it stops playback if speech is
 * running, otherwise speaks inputText in inputLanguage through the activity's speak method, and
 * shows a message when the input language lacks speech support.
 */
package app.history.ui;

import android.speech.tts.TextToSpeech;
import android.view.View;

import com.alvolor.languagetranslator.freetranslation.activities.details.HistoryDetailActivity;

import app.helpers.LanguageUtils;

import java.util.Objects;

public final class InputSpeechClickListener implements View.OnClickListener {
    public final HistoryDetailActivity activity;

    public InputSpeechClickListener(HistoryDetailActivity historyDetailActivity) {
        this.activity = historyDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = HistoryDetailActivity.CLASS_INIT;
        if (this.activity.isInputTtsSupported) {
            HistoryDetailActivity historyDetailActivity = this.activity;
            // isSpeaking is a single activity field shared with the output button, so a tap here
            // while the output is being read stops it instead of starting the input.
            if (historyDetailActivity.isSpeaking) {
                TextToSpeech textToSpeech = historyDetailActivity.textToSpeech;
                if (textToSpeech != null) {
                    textToSpeech.stop();
                }
                this.activity.isSpeaking = false;
                return;
            }
            String str = historyDetailActivity.inputText;
            Objects.requireNonNull(str);
            String str2 = this.activity.inputLanguage;
            Objects.requireNonNull(str2);
            this.activity.speak(str, str2);
            return;
        }
        LanguageUtils.showMessage(this.activity, "This language does not support text to speech");
    }
}
