/*
 * Click handler for a history row's delete icon. HistoryAdapter makes one on each bind and gives
 * it that row's entity. A click passes the entity to the adapter's itemListener.onDelete, and the
 * removal itself is up to that listener.
 */
package app.history.recent;

import android.view.View;

import app.translation.model.TranslationEntity;
import app.listener.HistoryListener;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteItemListener implements View.OnClickListener {
    public final HistoryAdapter adapter;
    public final TranslationEntity translationModel;

    @Override
    public final void onClick(View view) {
        HistoryAdapter adapter = this.adapter;
        TranslationEntity translationModel = this.translationModel;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(translationModel, "$translationModel");
        // The listener is read at click time, not at bind time, so one set after binding still
        // gets the event; a null listener drops it.
        HistoryListener historyListener = adapter.itemListener;
        if (historyListener != null) {
            historyListener.onDelete(translationModel);
        }
    }

    public DeleteItemListener(HistoryAdapter adapter, TranslationEntity translationModel) {
        this.adapter = adapter;
        this.translationModel = translationModel;
    }
}
