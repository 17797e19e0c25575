/*
 * Handles a long press on a history row by passing the row's bound position to the adapter's
 * listener through onPageChanged.
 */
package app.history.adapter;

import android.view.View;

public final class HistoryItemLongClickListener implements View.OnLongClickListener {
    public final HistoryAdapter adapter;
    public final int position;

    public HistoryItemLongClickListener(HistoryAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public final boolean onLongClick(View view) {
        int i = position;
        HistoryAdapter adapter = this.adapter;
        if (adapter.listener != null) {
            adapter.listener.onPageChanged(i);
        }
        // Returning true marks the long press as consumed, so no plain click is delivered after
        // it.
        return true;
    }
}
