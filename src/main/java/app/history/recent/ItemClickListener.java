/*
 * Click handler for a whole history row. HistoryAdapter attaches one on each bind with that row's
 * entity, and a click forwards the entity to the adapter's itemListener.onItemClick. When no
 * listener is set, the click is ignored.
 */
package app.history.recent;

import android.view.View;

import app.translation.model.TranslationEntity;
import app.listener.HistoryListener;

import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
    public final HistoryAdapter adapter;
    public final TranslationEntity translationModel;

    @Override
    public final void onClick(View view) {
        HistoryAdapter adapter = this.adapter;
        TranslationEntity translationModel = this.translationModel;
        // Both references are checked first, so a handler built with a null adapter or entity
        // throws when clicked, not when it is constructed.
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(translationModel, "$translationModel");
        HistoryListener historyListener = adapter.itemListener;
        if (historyListener != null) {
            historyListener.onItemClick(translationModel);
        }
    }

    public ItemClickListener(HistoryAdapter adapter, TranslationEntity translationModel) {
        this.adapter = adapter;
        this.translationModel = translationModel;
    }
}
