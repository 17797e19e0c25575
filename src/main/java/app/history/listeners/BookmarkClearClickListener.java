/*
 * Asks for confirmation before clearing bookmarks. Cancel closes the dialog through the shared
 * BookmarkDismissListener, and Delete hands the work to a BookmarkDeleteConfirmListener bound to
 * this activity.
 */
package app.history.listeners;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.history.adapter.BookmarkAdapter;
import com.alvolor.languagetranslator.freetranslation.activities.historyBookmark.BookmarkActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BookmarkClearClickListener implements View.OnClickListener {
    public final BookmarkActivity activity;

    public BookmarkClearClickListener(BookmarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BookmarkActivity activity = this.activity;
        int requestCode = BookmarkActivity.requestCode;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        BookmarkAdapter adapter = activity.adapter;
        // No dialog appears when the adapter is not yet set or holds no items, so tapping clear on
        // an empty list does nothing.
        if (adapter != null && !adapter.items.isEmpty()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("Are you sure to delete selected bookmarks?");
            // One stateless instance serves every dialog, since dismissing needs no activity.
            BookmarkDismissListener dismissListener = BookmarkDismissListener.instance;
            builder.setNegativeButton("Cancel", dismissListener);
            // Built fresh for each dialog because it must reach this activity's database.
            BookmarkDeleteConfirmListener deleteListener = new BookmarkDeleteConfirmListener(activity);
            builder.setPositiveButton("Delete", deleteListener);
            Dialog dialog = builder.create();
            Intrinsics.checkNotNullExpressionValue(dialog, "builder.create()");
            dialog.show();
        }
    }
}
