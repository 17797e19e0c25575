/*
 * Forwards a tap on a conversation row to the adapter's ConversationActionListener, passing the
 * model and the position given to the constructor. The listener is read from the adapter at click
 * time rather than at construction, so a listener set or replaced later still receives the tap.
 * When it is null, the tap does nothing.
 */
package app.conversation.ui;

import android.view.View;

import com.alvolor.languagetranslator.freetranslation.database.entity.ConversationModel;

import app.chat.callbacks.ConversationActionListener;

/**
 * Click handler that reports the bound model, together with its bind-time position, to the
 * adapter's listener.
 */
public final class ConversationEntryClickListener implements View.OnClickListener {
    public final ConversationAdapter adapter;

    public final ConversationModel conversationModel;

    public final int position;

    /**
     * Stores the values unchanged. The position is not refreshed if the row moves before it is
     * bound again.
     */
    public ConversationEntryClickListener(ConversationAdapter conversationAdapter, ConversationModel conversationModel, int position) {
        this.adapter = conversationAdapter;
        this.conversationModel = conversationModel;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ConversationAdapter conversationAdapter = this.adapter;
        ConversationModel conversationModel = this.conversationModel;
        int position = this.position;
        ConversationActionListener conversationActionListener = conversationAdapter.listener;
        if (conversationActionListener != null) {
            conversationActionListener.onItemClicked(conversationModel, position);
        }
    }
}
