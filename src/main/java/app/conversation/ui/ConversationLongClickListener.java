/*
 * Maps a long press on a conversation row to onItemLongClicked, using the position stored at
 * construction. The adapter's listener is fetched when the press happens, and nothing is called if
 * it is null.
 */
package app.conversation.ui;

import android.view.View;

import app.chat.callbacks.ConversationActionListener;

/**
 * Long-click handler that passes to the adapter's listener the item position captured
 * when this listener was created.
 */
public final class ConversationLongClickListener implements View.OnLongClickListener {
    public final ConversationAdapter adapter;

    public final int position;

    public ConversationLongClickListener(ConversationAdapter conversationAdapter, int position) {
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
        // Returns true unconditionally, so the press counts as handled and the view's click
        // listener is not also fired.
        return true;
    }
}
