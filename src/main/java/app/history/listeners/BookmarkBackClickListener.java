/*
 * Back button handler for the bookmark screen that hands the tap to the activity's own back
 * handling.
 */
package app.history.listeners;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.alvolor.languagetranslator.freetranslation.activities.historyBookmark.BookmarkActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BookmarkBackClickListener implements View.OnClickListener {
    public final BookmarkActivity activity;

    public BookmarkBackClickListener(BookmarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ComponentActivity activity = this.activity;
        int requestCode = BookmarkActivity.requestCode;
        // Throws if the listener was built without an activity.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onBackPressed();
    }
}
