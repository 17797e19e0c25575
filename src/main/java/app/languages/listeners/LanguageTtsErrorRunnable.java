/*
 * Task that puts the device text-to-speech error message in a toast over the language screen; its
 * body matches LanguageSpeechErrorRunnable step for step.
 */
package app.languages.listeners;

import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.activities.languages.LanguageSelection;

import app.helpers.LanguageUtils;

import kotlin.jvm.internal.Intrinsics;

// This is one of the runnables used by LanguageSelection.
public final class LanguageTtsErrorRunnable implements Runnable {

    public final LanguageSelection languageSelection;

    public LanguageTtsErrorRunnable(LanguageSelection languageSelection) {
        this.languageSelection = languageSelection;
    }

    @Override
    public final void run() {
        // Resolved on each run from the activity's resources, so the message follows the active
        // locale; a null lookup fails the not-null check.
        String string = languageSelection.getResources().getString(R.string.tts_error_device);
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.tts_error_device)");
        LanguageUtils.showToast(languageSelection, string);
    }
}
