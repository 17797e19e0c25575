/*
 * Handles a tap on a whole history row by sending the row's entity and its bound position to the
 * adapter's listener through onItemMoved; nothing happens while no listener is set.
 */
package app.history.adapter;

import android.view.View;

import app.translation.model.TranslationEntity;

public final class HistoryItemClickListener implements View.OnClickListener {
    public final TranslationEntity model;
    public final HistoryAdapter adapter;
    /**
     * Position fixed when the row was bound; it is not recomputed at click time.
     */
    public final int position;

    public HistoryItemClickListener(HistoryAdapter adapter, TranslationEntity model, int i) {
        this.adapter = adapter;
        this.model = model;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        int i = position;
        HistoryAdapter adapter = this.adapter;
        TranslationEntity model = this.model;
        if (adapter.listener != null) {
            adapter.listener.onItemMoved(model, i);
        }
    }
}
