package app.chat.callbacks;

import com.alvolor.languagetranslator.freetranslation.database.entity.ConversationModel;

/**
 * Host callbacks from the conversation list. The item callbacks receive the item's list position.
 */
public interface ConversationActionListener {
    void onSelectionChanged(boolean mode, int selectedCount);

    void onToggled(boolean editMode);

    void onItemLongClicked(int position);

    void onTranslationClicked(String text);

    void onSpeakClicked(String text, String languageCode);

    void onItemClicked(ConversationModel model, int position);
}
