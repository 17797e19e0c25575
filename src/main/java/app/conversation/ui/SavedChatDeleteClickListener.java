package app.conversation.ui;

import android.view.View;

import com.alvolor.languagetranslator.freetranslation.database.entity.SavedChat;

import app.chat.callbacks.SavedChatActionListener;

/**
 * Click handler for a row's delete button. It passes only the chat's person name, not the chat or
 * its position, to the listener's onDeleteClicked.
 */
public final class SavedChatDeleteClickListener implements View.OnClickListener {
    public final SavedChatAdapter adapter;

    public final SavedChat savedChat;

    public SavedChatDeleteClickListener(SavedChatAdapter savedChatAdapter, SavedChat savedChat) {
        this.adapter = savedChatAdapter;
        this.savedChat = savedChat;
    }

    @Override
    public final void onClick(View view) {
        SavedChatAdapter savedChatAdapter = this.adapter;
        SavedChat savedChat = this.savedChat;
        // With no listener set, the tap does nothing.
        SavedChatActionListener savedChatActionListener = savedChatAdapter.listener;
        if (savedChatActionListener != null) {
            savedChatActionListener.onDeleteClicked(savedChat.getPersonName());
        }
    }
}
