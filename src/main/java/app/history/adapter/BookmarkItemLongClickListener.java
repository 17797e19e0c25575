/*
 * Handles a long press on a bookmark row by passing the row's bound position to the adapter's
 * listener through onPageChanged.
 */
package app.history.adapter;

import android.view.View;

public final class BookmarkItemLongClickListener implements View.OnLongClickListener {
    public final BookmarkAdapter adapter;
    public final int position;

    public BookmarkItemLongClickListener(BookmarkAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public final boolean onLongClick(View view) {
        int i = position;
        BookmarkAdapter adapter = this.adapter;
        if (adapter.listener != null) {
            adapter.listener.onPageChanged(i);
        }
        // Returning true consumes the long press, so no ordinary click is delivered after it.
        return true;
    }
}
