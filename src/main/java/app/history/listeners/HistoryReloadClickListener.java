/*
 * Tap handler that clears the history adapter's selection; it does not query the database itself.
 */
package app.history.listeners;

import android.view.View;

import app.history.adapter.HistoryAdapter;
import com.alvolor.languagetranslator.freetranslation.activities.historyBookmark.HistoryActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryReloadClickListener implements View.OnClickListener {
    public final HistoryActivity activity;

    public HistoryReloadClickListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        HistoryActivity activity = this.activity;
        int requestCode = HistoryActivity.requestCode;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        HistoryAdapter adapter = activity.adapter;
        // A null adapter means nothing is shown yet, so the tap does nothing.
        if (adapter != null) {
            adapter.clearSelection();
        }
    }
}
