/*
 * Runnable that shows the tts_error_device string as a toast on the TranslateActivity through
 * LanguageUtils.showToast. As a Runnable, it can be posted to run later.
 */
package app.translate.ui;

import androidx.appcompat.app.AppCompatActivity;

import app.helpers.LanguageUtils;

import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.activities.translate.TranslateActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TtsErrorToastRunnable implements Runnable {
    public final TranslateActivity activity;

    @Override
    public final void run() {
        AppCompatActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The text is looked up from resources each time it runs, so it follows the activity's
        // current configuration.
        String text = activity.getResources().getString(R.string.tts_error_device);
        Intrinsics.checkNotNullExpressionValue(text, "resources.getString(R.string.tts_error_device)");
        LanguageUtils.showToast(activity, text);
    }

    public TtsErrorToastRunnable(TranslateActivity translateActivity) {
        this.activity = translateActivity;
    }
}
