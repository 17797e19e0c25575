package app.history.listeners;

import android.content.DialogInterface;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.dao.TranslationDao;
import app.database.dao.TranslationDaoImpl;
import com.alvolor.languagetranslator.freetranslation.activities.historyBookmark.BookmarkActivity;
import com.alvolor.languagetranslator.freetranslation.database.TranslationDb;

import kotlin.jvm.internal.Intrinsics;

/**
 * Confirm action of the bookmark delete dialog. It runs deleteFavoriteStatement once with 1 bound
 * to its first parameter, independent of which rows are selected.
 */
public final class BookmarkDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final BookmarkActivity activity;

    public BookmarkDeleteConfirmListener(BookmarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BookmarkActivity activity = this.activity;
        int requestCode = BookmarkActivity.requestCode;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        TranslationDb translationDb = activity.translationDb;
        if (translationDb != null) {
            TranslationDao translationDao = translationDb.getTranslationDao();
            if (translationDao != null) {
                TranslationDaoImpl translationDaoImpl = (TranslationDaoImpl) translationDao;
                // Runs the shared statement inside a transaction and releases it afterwards
                SupportSQLiteStatement statement = translationDaoImpl.deleteFavoriteStatement.acquire();
                // The transaction begins after the statement is acquired and before it runs. It is
                // marked successful only after the statement ran, so a throw rolls it back.
                translationDaoImpl.database.beginTransaction();
                long id = 1;
                try {
                    statement.bindLong(1, id);
                    statement.executeUpdateDelete();
                    translationDaoImpl.database.setTransactionSuccessful();
                } catch (Throwable throwable) {
                    translationDaoImpl.database.endTransaction();
                    translationDaoImpl.deleteFavoriteStatement.release(statement);
                    throw throwable;
                }
                // On success, the transaction ends and the statement is released for reuse.
                translationDaoImpl.database.endTransaction();
                translationDaoImpl.deleteFavoriteStatement.release(statement);
            }
        }
        // Dismissed even when the database or DAO is null and nothing ran.
        dialog.dismiss();
    }
}
