package app.chat.callbacks;

import com.alvolor.languagetranslator.freetranslation.database.entity.SavedChat;

/**
 * Host callbacks from the saved-chat list. onChatSaved receives the SavedChat entity itself, not
 * an id.
 */
public interface SavedChatActionListener {
    void onToggled(boolean visible);

    void onSelectionChanged(boolean mode, int selectedCount);

    void onTextChanged(String query);

    void onItemRemoved(int itemId);

    void onChatSaved(SavedChat itemId, int isFavorite);
}
