/*
 * Lets the saved chat row's tap reach the adapter's SavedChatActionListener, which is looked up
 * when the tap happens, so a listener set after binding is still reached. With no listener, the
 * tap is ignored. The adapter installs a fresh instance on every bind, so the stored chat always
 * belongs to the row's latest bind.
 */
package app.conversation.ui;

import android.view.View;

import com.alvolor.languagetranslator.freetranslation.database.entity.SavedChat;

import app.chat.callbacks.SavedChatActionListener;

/**
 * Click handler for a saved chat row. It hands the chat and its bind-time position to the adapter
 * listener's onChatClicked.
 */
public final class SavedChatClickListener implements View.OnClickListener {
    public final SavedChatAdapter adapter;

    public final SavedChat savedChat;

    public final int position;

    /**
     * The position is the value passed at bind time. It is not updated if rows move until the next
     * bind.
     */
    public SavedChatClickListener(SavedChatAdapter savedChatAdapter, SavedChat savedChat, int position) {
        this.adapter = savedChatAdapter;
        this.savedChat = savedChat;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        SavedChatAdapter savedChatAdapter = this.adapter;
        SavedChat savedChat = this.savedChat;
        int position = this.position;
        SavedChatActionListener savedChatActionListener = savedChatAdapter.listener;
        if (savedChatActionListener != null) {
            savedChatActionListener.onChatClicked(savedChat, position);
        }
    }
}
