/*
 * Reports a row tap to whatever ConversationActionListener the adapter holds at the moment of the
 * tap, along with the model and position captured at construction. Because adapter.listener is
 * read on each click, a listener assigned after binding is still reached. When it is null, the
 * click is dropped.
 */
package app.conversation.ui;

import android.view.View;

import com.alvolor.languagetranslator.freetranslation.database.entity.ConversationModel;

import app.chat.callbacks.ConversationActionListener;

/**
 * Click handler that reports the bound model and its bind-time position to the adapter's listener
 * on each click.
 */
public final class ConversationItemClickListener implements View.OnClickListener {
    public final ConversationAdapter adapter;

    public final ConversationModel conversationModel;

    public final int position;

    /**
     * All three values are kept as given. The position stays the bind-time value even if rows
     * shift without a rebind.
     */
    public ConversationItemClickListener(ConversationAdapter conversationAdapter, ConversationModel conversationModel, int position) {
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
