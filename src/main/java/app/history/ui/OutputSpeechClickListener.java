/*
 * Click listener mirroring the input speech button for the translated text: with output speech
 * supported it stops running speech or speaks outputText in outputLanguage, and otherwise shows a
 * not-supported message.
 */
package app.history.ui;

import android.speech.tts.TextToSpeech;
import android.view.View;

import com.alvolor.languagetranslator.freetranslation.activities.details.HistoryDetailActivity;

import app.helpers.LanguageUtils;

import java.util.Objects;

public final class OutputSpeechClickListener implements View.OnClickListener {
    public final HistoryDetailActivity activity;

    public OutputSpeechClickListener(HistoryDetailActivity historyDetailActivity) {
        this.activity = historyDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = HistoryDetailActivity.CLASS_INIT;
        if (this.activity.isOutputTtsSupported) {
            HistoryDetailActivity historyDetailActivity = this.activity;
            // Because isSpeaking is shared with the input button, a tap while the input text is
            // playing only stops it.
            if (historyDetailActivity.isSpeaking) {
                TextToSpeech textToSpeech = historyDetailActivity.textToSpeech;
                if (textToSpeech != null) {
                    textToSpeech.stop();
                }
                this.activity.isSpeaking = false;
                return;
            }
            String str = historyDetailActivity.outputText;
            // A null outputText or outputLanguage throws here instead of calling speak, so both
            // must be set before the button is tapped.
            Objects.requireNonNull(str);
            String str2 = this.activity.outputLanguage;
            Objects.requireNonNull(str2);
            this.activity.speak(str, str2);
            return;
        }
        LanguageUtils.showMessage(this.activity, "This language does not support text to speech");
    }
}
