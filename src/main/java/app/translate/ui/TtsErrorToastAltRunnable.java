package app.translate.ui;

import androidx.appcompat.app.AppCompatActivity;

import app.helpers.LanguageUtils;

import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.activities.translate.TranslateActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Task that shows the same device text-to-speech error toast as TtsErrorToastRunnable.
 */
public final class TtsErrorToastAltRunnable implements Runnable {
    public final TranslateActivity activity;

    @Override
    public final void run() {
        AppCompatActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The message is resolved on each run, so it follows the activity's current resources.
        String text = this$0.getResources().getString(R.string.tts_error_device);
        Intrinsics.checkNotNullExpressionValue(text, "resources.getString(R.string.tts_error_device)");
        LanguageUtils.showToast(this$0, text);
    }

    public TtsErrorToastAltRunnable(TranslateActivity translateActivity) {
        this.activity = translateActivity;
    }
}
