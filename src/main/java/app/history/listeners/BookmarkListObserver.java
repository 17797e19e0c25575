package app.history.listeners;

import android.view.View;
import android.widget.TextView;

import c.s.x;

import app.translation.model.TranslationEntity;
import app.history.adapter.BookmarkAdapter;
import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.activities.historyBookmark.BookmarkActivity;

import java.util.List;

/**
 * Receives each new bookmark list. A value that is not a List throws ClassCastException.
 */
public final class BookmarkListObserver implements x {
    public final BookmarkActivity activity;

    public BookmarkListObserver(BookmarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object value) {
        BookmarkActivity activity = this.activity;
        List<TranslationEntity> list = (List) value;
        int requestCode = BookmarkActivity.requestCode;
        g.r.b.g_2.e(activity, "this$0");
        // The empty label shows only for an empty list. It updates even while the adapter is still
        // null.
        if (list.size() > 0) {
            ((TextView) activity.findViewById(R.id.tv_no_bookmark)).setVisibility(View.GONE);
        } else {
            ((TextView) activity.findViewById(R.id.tv_no_bookmark)).setVisibility(View.VISIBLE);
        }
        BookmarkAdapter adapter = activity.adapter;
        if (adapter != null) {
            g.r.b.g_2.d(list, "it");
            g.r.b.g_2.e(list, "historyItems");
            // The adapter keeps this same list object, not a copy.
            adapter.items = list;
            adapter.a_4.b();
        }
    }
}
