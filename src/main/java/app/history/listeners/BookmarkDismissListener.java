/*
 * Cancel handler for bookmark confirmation dialogs; it only closes the dialog.
 */
package app.history.listeners;

import android.content.DialogInterface;

import com.alvolor.languagetranslator.freetranslation.activities.historyBookmark.BookmarkActivity;

public final class BookmarkDismissListener implements DialogInterface.OnClickListener {
    /**
     * Holds no state, so one shared instance is reused by every dialog.
     */
    public static final BookmarkDismissListener instance = new BookmarkDismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int requestCode = BookmarkActivity.requestCode;
        dialog.dismiss();
    }
}
