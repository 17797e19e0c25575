/*
 * Sends the bound model's translated word to the adapter listener's onTranslationClicked when the
 * attached view is tapped. No position is captured, so the result does not depend on where the row
 * sits. The listener is read at click time, and a null listener makes the tap a no-op.
 */
package app.conversation.ui;

import android.view.View;

import com.alvolor.languagetranslator.freetranslation.database.entity.ConversationModel;

import app.chat.callbacks.ConversationActionListener;

public final class ConversationTranslatedClickListener implements View.OnClickListener {
    public final ConversationAdapter adapter;

    public final ConversationModel conversationModel;

    public ConversationTranslatedClickListener(ConversationAdapter conversationAdapter, ConversationModel conversationModel) {
        this.adapter = conversationAdapter;
        this.conversationModel = conversationModel;
    }

    @Override
    public final void onClick(View view) {
        ConversationAdapter conversationAdapter = this.adapter;
        ConversationModel conversationModel = this.conversationModel;
        ConversationActionListener conversationActionListener = conversationAdapter.listener;
        if (conversationActionListener != null) {
            // getTranslatedWord is called on each click, so later changes to the same model object
            // are picked up.
            conversationActionListener.onTranslationClicked(conversationModel.getTranslatedWord());
        }
    }
}
