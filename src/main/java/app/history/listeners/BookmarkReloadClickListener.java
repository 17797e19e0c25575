/*
 * Tap handler that clears the bookmark adapter's selection; it does not query the database itself.
 */
package app.history.listeners;

import android.view.View;

import app.history.adapter.BookmarkAdapter;
import com.alvolor.languagetranslator.freetranslation.activities.historyBookmark.BookmarkActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BookmarkReloadClickListener implements View.OnClickListener {
    public final BookmarkActivity activity;

    public BookmarkReloadClickListener(BookmarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BookmarkActivity activity = this.activity;
        int requestCode = BookmarkActivity.requestCode;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        BookmarkAdapter adapter = activity.adapter;
        // A null adapter means nothing is shown yet, so the tap does nothing.
        if (adapter != null) {
            adapter.clearSelection();
        }
    }
}
