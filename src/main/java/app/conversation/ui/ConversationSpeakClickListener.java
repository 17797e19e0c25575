/*
 * Handles a speak tap on a sender row. It asks LanguageUtils whether the model's translated-word
 * language code can be spoken. If so, it passes the translated word and that code to the adapter
 * listener's onSpeakClicked; if not, it shows a toast. The view holder is kept only to supply a
 * Context for that toast, since the listener has no Context of its own.
 */
package app.conversation.ui;

import android.content.Context;
import android.view.View;

import com.alvolor.languagetranslator.freetranslation.database.entity.ConversationModel;

import app.chat.callbacks.ConversationActionListener;
import app.helpers.LanguageUtils;

public final class ConversationSpeakClickListener implements View.OnClickListener {
    public final ConversationModel conversationModel;

    public final ConversationAdapter adapter;

    public final ConversationAdapter.ConversationSenderViewHolder viewHolder;

    public ConversationSpeakClickListener(ConversationModel conversationModel, ConversationAdapter conversationAdapter, ConversationAdapter.ConversationSenderViewHolder conversationSenderViewHolder) {
        this.conversationModel = conversationModel;
        this.adapter = conversationAdapter;
        this.viewHolder = conversationSenderViewHolder;
    }

    @Override
    public final void onClick(View view) {
        ConversationModel conversationModel = this.conversationModel;
        ConversationAdapter conversationAdapter = this.adapter;
        ConversationAdapter.ConversationSenderViewHolder conversationSenderViewHolder = this.viewHolder;
        String translatedWordLangCode = conversationModel.getTranslatedWordLangCode();
        // Speak only when the target language supports text to speech
        if (LanguageUtils.isSpeakableLanguage(translatedWordLangCode)) {
            ConversationActionListener conversationActionListener = conversationAdapter.listener;
            if (conversationActionListener != null) {
                String translatedWord = conversationModel.getTranslatedWord();
                String translatedWordLangCode2 = conversationModel.getTranslatedWordLangCode();
                // The word and code are read from the model at click time, so edits made to this
                // model object after binding are reflected.
                conversationActionListener.onSpeakClicked(translatedWord, translatedWordLangCode2);
                return;
            }
            // Both branches return. When the language is speakable but no listener is set, nothing
            // happens and no toast appears. The toast is reached only for unsupported languages.
            return;
        }
        // The context comes from the held row's itemView. This works because the click originates
        // from a view inside that row.
        Context context = conversationSenderViewHolder.itemView.getContext();
        LanguageUtils.showToast(context, "This language does not suport text to speech");
    }
}
