/*
 * Delayed task that reads the speaker language code and translation the activity stored after a
 * successful translation, and speaks the translation in that language. When the language cannot be
 * spoken, it only clears the activity's busy flag. A null code or translation throws the Kotlin
 * uninitialized-property exception.
 */
package app.conversation;

import com.alvolor.languagetranslator.freetranslation.activities.conversation.ConversationActivity;

import app.helpers.LanguageUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * speaks the latest translation if its language is supported
 */
public final class SpeakTranslationRunnable implements Runnable {
    public final ConversationActivity activity;

    public SpeakTranslationRunnable(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ConversationActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");

        String speakerLanguageCode = activity.speakerLanguageCode;
        if (speakerLanguageCode != null) {
            // When isSpeakableLanguage rejects the code, nothing is spoken and isBusy is reset in
            // that branch.
            if (LanguageUtils.isSpeakableLanguage(speakerLanguageCode)) {
                String translation = activity.translation;
                if (translation != null) {
                    // The code is read from the activity field a second time and checked again
                    // before speak is called.
                    String languageCode = activity.speakerLanguageCode;
                    if (languageCode != null) {
                        activity.speak(translation, languageCode);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("speakerLanguageCode");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("translation");
                    throw null;
                }
            } else {
                activity.isBusy = false;
                return;
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("speakerLanguageCode");
        throw null;
    }
}
