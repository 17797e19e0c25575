package app.history.listeners;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertController;

import app.history.adapter.HistoryAdapter;
import com.alvolor.languagetranslator.freetranslation.activities.historyBookmark.HistoryActivity;

/**
 * Shows the history confirmation only when the adapter exists and holds at least one item.
 * Otherwise the click does nothing.
 */
public final class HistoryClearClickListener implements View.OnClickListener {
    public final HistoryActivity activity;

    public HistoryClearClickListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        HistoryActivity activity = this.activity;
        int requestCode = HistoryActivity.requestCode;
        g.r.b.g_2.e(activity, "this$0");
        HistoryAdapter adapter = activity.adapter;
        if (adapter != null && !adapter.items.isEmpty()) {
            c.b.c.h_2.a builder = new c.b.c.h_2.a(activity);
            AlertController.b_2 params = builder.a;
            params.f = "Are you sure to delete selected history?";
            HistoryDismissListener dismissListener = HistoryDismissListener.instance;
            // Cancel uses the shared dismiss listener. Delete runs HistoryClearConfirmListener,
            // which executes deleteAllStatement.
            params.i = "Cancel";
            params.j = dismissListener;
            HistoryClearConfirmListener confirmListener = new HistoryClearConfirmListener(activity);
            params.g = "Delete";
            params.h = confirmListener;
            Dialog dialog = builder.a();
            g.r.b.g_2.d(dialog, "builder.create()");
            dialog.show();
        }
    }
}
