/*
 * Callback contract with six events about translation items and position: visibility, enabled
 * state, selection, removal, moves and page changes.
 */
package app.update.callback;

import app.translation.model.TranslationEntity;

public interface UpdateListener {

    void onVisibilityChanged(boolean isFirst, int lastVisible);

    void onEnabledChanged(boolean isFirst);

    void onItemSelected(TranslationEntity item);

    void onItemRemoved(TranslationEntity item);

    void onItemMoved(TranslationEntity fromItem, int toPosition);

    void onPageChanged(int currentPosition);
}
