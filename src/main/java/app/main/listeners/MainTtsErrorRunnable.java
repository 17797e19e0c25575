/*
 * Toast task for the main screen's device text-to-speech error, matching MainSpeechErrorRunnable
 * in every step.
 */
package app.main.listeners;

import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.activities.mainScreen.MainActivity;

import app.helpers.LanguageUtils;

import kotlin.jvm.internal.Intrinsics;

// This handles a "TTS Error" runnable from MainActivity.
public final class MainTtsErrorRunnable implements Runnable {

    public final MainActivity activity;

    public MainTtsErrorRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        // The message is looked up from resources on each run, so it tracks the current locale; a
        // null result fails the check below.
        String string = activity.getResources().getString(R.string.tts_error_device);
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.tts_error_device)");
        LanguageUtils.showToast(activity, string);
    }
}
