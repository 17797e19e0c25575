/*
 * Every callback receives the whole TranslationEntity of the row concerned, so the listener can
 * act on that entry without a lookup.
 */
package app.listener;

import app.translation.model.TranslationEntity;

/**
 * What a row of the recent-history panel (app.history.recent.HistoryAdapter) reports: a tap, a
 * star toggled (the entry already carries its new flag) and a delete.
 */
public interface HistoryListener {
    void onItemClick(TranslationEntity translation);

    void onFavoriteClick(TranslationEntity translation);

    void onDelete(TranslationEntity translation);
}
