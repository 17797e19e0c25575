package app.chat.callbacks;

import com.alvolor.languagetranslator.freetranslation.database.entity.SavedChat;

/**
 * Host callbacks from the saved-chat list. onChatClicked receives the SavedChat entity itself, not
 * an id.
 */
public interface SavedChatActionListener {
    void onToggled(boolean visible);

    void onSelectionChanged(boolean mode, int selectedCount);

    void onDeleteClicked(String chatName);

    void onItemLongClicked(int position);

    void onChatClicked(SavedChat chat, int position);
}
