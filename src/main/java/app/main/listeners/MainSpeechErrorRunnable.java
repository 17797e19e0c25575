/*
 * Task that shows the device text-to-speech error in a toast on the main screen; its body is the
 * same as MainTtsErrorRunnable's.
 */
package app.main.listeners;

import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.activities.mainScreen.MainActivity;

import app.helpers.LanguageUtils;

import kotlin.jvm.internal.Intrinsics;

// This handles another "TTS Error" runnable from MainActivity.
public final class MainSpeechErrorRunnable implements Runnable {

    public final MainActivity activity;

    public MainSpeechErrorRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The activity must be non-null; this check throws before any resource lookup is tried.
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        String string = activity.getResources().getString(R.string.tts_error_device);
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.tts_error_device)");
        LanguageUtils.showToast(activity, string);
    }
}
