/*
 * Passes a long press on a saved chat row to the listener the adapter holds at press time, with
 * the position from the latest bind. The adapter replaces this listener on each bind.
 */
package app.conversation.ui;

import android.view.View;

import app.chat.callbacks.SavedChatActionListener;

/**
 * Long-click handler that reports the row's bind-time position to the adapter listener's
 * onItemLongClicked.
 */
public final class SavedChatLongClickListener implements View.OnLongClickListener {
    public final SavedChatAdapter adapter;

    public final int position;

    public SavedChatLongClickListener(SavedChatAdapter savedChatAdapter, int position) {
        this.adapter = savedChatAdapter;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        SavedChatAdapter savedChatAdapter = this.adapter;
        int position = this.position;
        SavedChatActionListener savedChatActionListener = savedChatAdapter.listener;
        if (savedChatActionListener != null) {
            savedChatActionListener.onItemLongClicked(position);
        }
        // Returning true consumes the long press even with no listener, so the row's click
        // listener does not also fire.
        return true;
    }
}
