/*
 * Task that shows the device text-to-speech error message in a toast over the language screen; it
 * shows the same message as LanguageTtsErrorRunnable.
 */
package app.languages.listeners;

import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.activities.languages.LanguageSelection;

import app.helpers.LanguageUtils;

import kotlin.jvm.internal.Intrinsics;

// This is the other runnable used by LanguageSelection.
public final class LanguageSpeechErrorRunnable implements Runnable {

    public final LanguageSelection languageSelection;

    public LanguageSpeechErrorRunnable(LanguageSelection languageSelection) {
        this.languageSelection = languageSelection;
    }

    @Override
    public final void run() {
        // The text is read from resources at run time so it follows the current locale; the
        // not-null check then fails fast on a null result.
        String string = languageSelection.getResources().getString(R.string.tts_error_device);
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.tts_error_device)");
        LanguageUtils.showToast(languageSelection, string);
    }
}
