/*
 * Click handler for a history row's star icon. It flips the favorite flag on the bound entity in
 * place, then reports that entity through the adapter's itemListener.onFavoriteClick.
 */
package app.history.recent;

import android.view.View;

import app.translation.model.TranslationEntity;
import app.listener.HistoryListener;

import kotlin.jvm.internal.Intrinsics;

public final class FavoriteClickListener implements View.OnClickListener {
    public final TranslationEntity translationModel;
    public final HistoryAdapter adapter;

    @Override
    public final void onClick(View view) {
        TranslationEntity translationModel = this.translationModel;
        HistoryAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(translationModel, "$translationModel");
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // Toggle the favourite flag and report the change
        if (translationModel.favorite) {
            // The flag changes before the listener runs, so onFavoriteClick sees the new value: a
            // favorite entry arrives here with favorite already false. The star image is not
            // redrawn here; it only changes when the adapter binds the row again.
            translationModel.favorite = false;
            HistoryListener historyListener = adapter.itemListener;
            if (historyListener != null) {
                historyListener.onFavoriteClick(translationModel);
            }
        } else {
            // Same report with favorite now true. With no listener set, the flag still flips but
            // nobody is told.
            translationModel.favorite = true;
            HistoryListener historyListener2 = adapter.itemListener;
            if (historyListener2 != null) {
                historyListener2.onFavoriteClick(translationModel);
            }
        }
    }

    public FavoriteClickListener(TranslationEntity translationEntity, HistoryAdapter adapter) {
        this.translationModel = translationEntity;
        this.adapter = adapter;
    }
}
