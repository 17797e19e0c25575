/*
 * Asks for confirmation before clearing history. Cancel closes the dialog through the shared
 * HistoryDismissListener, and Delete runs a HistoryClearConfirmListener bound to this activity.
 */
package app.history.listeners;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.history.adapter.HistoryAdapter;
import com.alvolor.languagetranslator.freetranslation.activities.historyBookmark.HistoryActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryClearClickListener implements View.OnClickListener {
    public final HistoryActivity activity;

    public HistoryClearClickListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        HistoryActivity activity = this.activity;
        int requestCode = HistoryActivity.requestCode;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        HistoryAdapter adapter = activity.adapter;
        // No dialog appears when the adapter is not yet set or holds no items, so tapping clear on
        // an empty list does nothing.
        if (adapter != null && !adapter.items.isEmpty()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("Are you sure to delete selected history?");
            // One stateless instance serves every dialog, since dismissing needs no activity.
            HistoryDismissListener dismissListener = HistoryDismissListener.instance;
            builder.setNegativeButton("Cancel", dismissListener);
            // Built fresh for each dialog because it must reach this activity's database.
            HistoryClearConfirmListener confirmListener = new HistoryClearConfirmListener(activity);
            builder.setPositiveButton("Delete", confirmListener);
            Dialog dialog = builder.create();
            Intrinsics.checkNotNullExpressionValue(dialog, "builder.create()");
            dialog.show();
        }
    }
}
