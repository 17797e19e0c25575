package app.chat.callbacks;

import com.alvolor.languagetranslator.freetranslation.database.entity.ConversationModel;

/**
 * Host callbacks from the conversation list. onItemRemoved receives a count, and
 * onConversationUpdated receives the item's list position.
 */
public interface ConversationActionListener {
    void onSelectionChanged(boolean mode, int selectedCount);

    void onToggled(boolean editMode);

    void onItemRemoved(int count);

    void onTextSpoken(String id);

    void onTranslated(String old, String text);

    void onConversationUpdated(ConversationModel model, int position);
}
