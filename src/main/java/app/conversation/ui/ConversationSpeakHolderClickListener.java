/*
 * Does the same for a receiver row. It gates the speak action on LanguageUtils.isSpeakableLanguage
 * for the model's translated-word language code. A speakable code sends the translated word and
 * code to onSpeakClicked on the adapter's current listener; any other code shows a toast. The
 * receiver view holder is stored solely to obtain a Context for the toast.
 */
package app.conversation.ui;

import android.content.Context;
import android.view.View;

import com.alvolor.languagetranslator.freetranslation.database.entity.ConversationModel;

import app.chat.callbacks.ConversationActionListener;
import app.helpers.LanguageUtils;

public final class ConversationSpeakHolderClickListener implements View.OnClickListener {
    public final ConversationModel conversationModel;

    public final ConversationAdapter adapter;

    public final ConversationAdapter.ConversationReceiverViewHolder viewHolder;

    public ConversationSpeakHolderClickListener(ConversationModel conversationModel, ConversationAdapter conversationAdapter, ConversationAdapter.ConversationReceiverViewHolder conversationReceiverViewHolder) {
        this.conversationModel = conversationModel;
        this.adapter = conversationAdapter;
        this.viewHolder = conversationReceiverViewHolder;
    }

    @Override
    public final void onClick(View view) {
        ConversationModel conversationModel = this.conversationModel;
        ConversationAdapter conversationAdapter = this.adapter;
        ConversationAdapter.ConversationReceiverViewHolder conversationReceiverViewHolder = this.viewHolder;
        String translatedWordLangCode = conversationModel.getTranslatedWordLangCode();
        // Speak only when the target language supports text to speech
        if (LanguageUtils.isSpeakableLanguage(translatedWordLangCode)) {
            ConversationActionListener conversationActionListener = conversationAdapter.listener;
            if (conversationActionListener != null) {
                String translatedWord = conversationModel.getTranslatedWord();
                String translatedWordLangCode2 = conversationModel.getTranslatedWordLangCode();
                // Values come from the model when the button is pressed, not when the listener was
                // built.
                conversationActionListener.onSpeakClicked(translatedWord, translatedWordLangCode2);
                return;
            }
            // A speakable language with no listener set ends here silently. The
            // unsupported-language toast below runs only when the speakability check fails.
            return;
        }
        // Takes the Context from the receiver row's itemView, since the listener holds no Context
        // itself.
        Context context = conversationReceiverViewHolder.itemView.getContext();
        LanguageUtils.showToast(context, "This language does not suport text to speech");
    }
}
