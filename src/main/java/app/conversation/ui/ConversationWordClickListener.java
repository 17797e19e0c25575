/*
 * Works like ConversationTranslatedClickListener: a tap passes the bound model's translated word
 * to onTranslationClicked on the adapter's current listener. No row position is involved, and
 * nothing happens while that listener is null.
 */
package app.conversation.ui;

import android.view.View;

import com.alvolor.languagetranslator.freetranslation.database.entity.ConversationModel;

import app.chat.callbacks.ConversationActionListener;

public final class ConversationWordClickListener implements View.OnClickListener {
    public final ConversationAdapter adapter;

    public final ConversationModel conversationModel;

    public ConversationWordClickListener(ConversationAdapter conversationAdapter, ConversationModel conversationModel) {
        this.adapter = conversationAdapter;
        this.conversationModel = conversationModel;
    }

    @Override
    public final void onClick(View view) {
        ConversationAdapter conversationAdapter = this.adapter;
        ConversationModel conversationModel = this.conversationModel;
        ConversationActionListener conversationActionListener = conversationAdapter.listener;
        if (conversationActionListener != null) {
            // The word is read at click time, so the value sent is whatever the model holds when
            // tapped.
            conversationActionListener.onTranslationClicked(conversationModel.getTranslatedWord());
        }
    }
}
