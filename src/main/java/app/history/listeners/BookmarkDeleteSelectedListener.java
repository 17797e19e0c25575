/*
 * Deletes the bookmarks the adapter reports as selected through the translation DAO, one entity at
 * a time, and then clears the selection.
 */
package app.history.listeners;

import android.view.View;

import app.database.dao.TranslationDao;
import app.database.dao.TranslationDaoImpl;
import app.translation.model.TranslationEntity;
import app.history.adapter.BookmarkAdapter;
import com.alvolor.languagetranslator.freetranslation.activities.historyBookmark.BookmarkActivity;
import com.alvolor.languagetranslator.freetranslation.database.TranslationDb;

import kotlin.jvm.internal.Intrinsics;

public final class BookmarkDeleteSelectedListener implements View.OnClickListener {
    public final BookmarkActivity activity;

    public BookmarkDeleteSelectedListener(BookmarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BookmarkActivity activity = this.activity;
        int requestCode = BookmarkActivity.requestCode;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        BookmarkAdapter adapter = activity.adapter;
        if (adapter != null) {
            // The database and DAO are looked up again for each entity; if either is null that
            // entity is skipped, not deleted.
            for (TranslationEntity entity : adapter.getSelectedItems()) {
                TranslationDb translationDb = activity.translationDb;
                if (translationDb == null) {
                    continue;
                }
                TranslationDao translationDao = translationDb.getTranslationDao();
                if (translationDao == null) {
                    continue;
                }
                ((TranslationDaoImpl) translationDao).delete(entity);
            }
            // Runs even when the loop deleted nothing, so the selection is cleared in every case
            // where an adapter exists.
            adapter.clearSelection();
        }
    }
}
