/*
 * Cancel handler for history confirmation dialogs; it only closes the dialog.
 */
package app.history.listeners;

import android.content.DialogInterface;

import com.alvolor.languagetranslator.freetranslation.activities.historyBookmark.HistoryActivity;

public final class HistoryDismissListener implements DialogInterface.OnClickListener {
    /**
     * Holds no state, so one shared instance is reused by every dialog.
     */
    public static final HistoryDismissListener instance = new HistoryDismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int requestCode = HistoryActivity.requestCode;
        dialog.dismiss();
    }
}
