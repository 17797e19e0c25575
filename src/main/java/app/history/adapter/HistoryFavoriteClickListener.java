/*
 * Toggles the favorite flag of the entity bound to a history row when its favorite icon is clicked
 * and reports the entity to the adapter's listener. Both branches call onItemRemoved, whichever
 * way the flag moved. Example: favorite true becomes false and onItemRemoved(model) follows; false
 * becomes true and the same call is made.
 */
package app.history.adapter;

import android.view.View;

import app.translation.model.TranslationEntity;

public final class HistoryFavoriteClickListener implements View.OnClickListener {
    public final TranslationEntity model;
    public final HistoryAdapter adapter;

    public HistoryFavoriteClickListener(TranslationEntity translationEntity, HistoryAdapter historyAdapter) {
        this.model = translationEntity;
        this.adapter = historyAdapter;
    }

    @Override
    public final void onClick(View view) {
        TranslationEntity model = this.model;
        HistoryAdapter adapter = this.adapter;
        // Only the entity is changed here; the icon image changes the next time the row is bound.
        if (model.favorite) {
            model.favorite = false;
            if (adapter.listener != null) {
                adapter.listener.onItemRemoved(model);
                return;
            }
            return;
        }
        model.favorite = true;
        if (adapter.listener != null) {
            adapter.listener.onItemRemoved(model);
        }
    }
}
