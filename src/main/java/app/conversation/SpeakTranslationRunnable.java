package app.conversation;

import com.alvolor.languagetranslator.freetranslation.activities.conversation.ConversationActivity;

import app.helpers.LanguageUtils;

import g.r.b.g_2;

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
        int flag = ConversationActivity.defaultFlag;
        g_2.e(activity, "this$0");

        String speakerLanguageCode = activity.speakerLanguageCode;
        // A null speakerLanguageCode throws. A null translation matters only once the language is
        // supported.
        if (speakerLanguageCode != null) {
            if (LanguageUtils.isSpeechSupported(speakerLanguageCode)) {
                String translation = activity.translation;
                if (translation != null) {
                    // The field is read again here, so a code changed since the first read is the
                    // one used.
                    String languageCode = activity.speakerLanguageCode;
                    if (languageCode != null) {
                        activity.speak(translation, languageCode);
                        return;
                    } else {
                        g_2.k("speakerLanguageCode");
                        throw null;
                    }
                } else {
                    g_2.k("translation");
                    throw null;
                }
            } else {
                // An unsupported speech language ends the turn by clearing isBusy; nothing is
                // spoken.
                activity.isBusy = false;
                return;
            }
        }
        g_2.k("speakerLanguageCode");
        throw null;
    }
}
