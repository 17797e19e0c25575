/*
 * LiveData observer for the bookmark list: on each change it shows the "no bookmark" label when
 * the list is empty, hides it otherwise, and gives the list to the adapter for a full redraw.
 */
package app.history.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.translation.model.TranslationEntity;
import app.history.adapter.BookmarkAdapter;
import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.activities.historyBookmark.BookmarkActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BookmarkListObserver implements Observer {
    public final BookmarkActivity activity;

    public BookmarkListObserver(BookmarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        BookmarkActivity activity = this.activity;
        // Unchecked cast; the observed value must be a List of TranslationEntity, or this line
        // throws.
        List<TranslationEntity> list = (List) value;
        int requestCode = BookmarkActivity.requestCode;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // An empty list (size 0) shows the label, and any other size hides it.
        if (list.size() > 0) {
            ((TextView) activity.findViewById(R.id.tv_no_bookmark)).setVisibility(View.GONE);
        } else {
            ((TextView) activity.findViewById(R.id.tv_no_bookmark)).setVisibility(View.VISIBLE);
        }
        // Without an adapter only the label is updated and the new list is dropped.
        BookmarkAdapter adapter = activity.adapter;
        if (adapter != null) {
            Intrinsics.checkNotNullExpressionValue(list, "it");
            Intrinsics.checkNotNullParameter(list, "historyItems");
            // The adapter keeps this same list object, and notifyDataSetChanged redraws every row.
            adapter.items = list;
            adapter.notifyDataSetChanged();
        }
    }
}
