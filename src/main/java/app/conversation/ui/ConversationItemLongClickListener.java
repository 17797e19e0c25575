/*
 * Turns a long press on a conversation row into onItemLongClicked with the position stored at
 * construction. The adapter's listener is looked up at press time and skipped if null.
 */
package app.conversation.ui;

import android.view.View;

import app.chat.callbacks.ConversationActionListener;

/**
 * Long-click handler passing to the adapter's listener the item position fixed when
 * this listener was built.
 */
public final class ConversationItemLongClickListener implements View.OnLongClickListener {
    public final ConversationAdapter adapter;

    public final int position;

    public ConversationItemLongClickListener(ConversationAdapter conversationAdapter, int position) {
        this.adapter = conversationAdapter;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        ConversationAdapter conversationAdapter = this.adapter;
        int position = this.position;
        ConversationActionListener conversationActionListener = conversationAdapter.listener;
        if (conversationActionListener != null) {
            conversationActionListener.onItemLongClicked(position);
        }
        // Returns true even when no listener is set, so the long press is consumed and no ordinary
        // click follows it.
        return true;
    }
}
