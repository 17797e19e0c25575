/*
 * Handles a click on a bookmark row's delete icon by passing the entity bound to that row to the
 * adapter's listener through onItemSelected, and does nothing while no listener is set.
 */
package app.history.adapter;

import android.view.View;

import app.translation.model.TranslationEntity;

public final class BookmarkIconClickListener implements View.OnClickListener {
    public final BookmarkAdapter adapter;
    public final TranslationEntity model;

    public BookmarkIconClickListener(BookmarkAdapter adapter, TranslationEntity translationEntity) {
        this.adapter = adapter;
        this.model = translationEntity;
    }

    /**
     * The listener is read from the adapter at click time, so one assigned after binding still
     * gets the event.
     */
    @Override
    public final void onClick(View view) {
        BookmarkAdapter adapter = this.adapter;
        TranslationEntity model = this.model;
        if (adapter.listener != null) {
            adapter.listener.onItemSelected(model);
        }
    }
}
