package app.history.listeners;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertController;

import app.history.adapter.BookmarkAdapter;
import com.alvolor.languagetranslator.freetranslation.activities.historyBookmark.BookmarkActivity;

/**
 * Shows the bookmark delete confirmation only when the adapter exists and holds at least one item.
 * Otherwise the click does nothing.
 */
public final class BookmarkClearClickListener implements View.OnClickListener {
    public final BookmarkActivity activity;

    public BookmarkClearClickListener(BookmarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BookmarkActivity activity = this.activity;
        int requestCode = BookmarkActivity.requestCode;
        g.r.b.g_2.e(activity, "this$0");
        BookmarkAdapter adapter = activity.adapter;
        if (adapter != null && !adapter.items.isEmpty()) {
            c.b.c.h_2.a builder = new c.b.c.h_2.a(activity);
            AlertController.b_2 params = builder.a;
            params.f = "Are you sure to delete selected bookmarks?";
            BookmarkDismissListener dismissListener = BookmarkDismissListener.instance;
            // Cancel uses the shared dismiss listener. Delete gets a new listener tied to this
            // activity.
            params.i = "Cancel";
            params.j = dismissListener;
            BookmarkDeleteConfirmListener deleteListener = new BookmarkDeleteConfirmListener(activity);
            params.g = "Delete";
            params.h = deleteListener;
            Dialog dialog = builder.a();
            g.r.b.g_2.d(dialog, "builder.create()");
            dialog.show();
        }
    }
}
