package app.history.listeners;

import android.content.DialogInterface;

import app.database.dao.TranslationDao;
import app.database.dao.TranslationDaoImpl;
import com.alvolor.languagetranslator.freetranslation.activities.historyBookmark.BookmarkActivity;
import com.alvolor.languagetranslator.freetranslation.database.TranslationDb;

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
        g.r.b.g_2.e(activity, "this$0");
        TranslationDb translationDb = activity.translationDb;
        if (translationDb != null) {
            TranslationDao translationDao = translationDb.getTranslationDao();
            if (translationDao != null) {
                TranslationDaoImpl translationDaoImpl = (TranslationDaoImpl) translationDao;
                // Runs the shared statement inside a transaction and releases it afterwards
                c.y.a.f.f_2 statement = translationDaoImpl.deleteFavoriteStatement.a();
                // c() is called after the statement is acquired and before it runs. m() follows
                // only a successful b(), so a throw skips it.
                translationDaoImpl.database.c();
                long id = 1;
                try {
                    statement.m.bindLong(1, id);
                    statement.b();
                    translationDaoImpl.database.m();
                } catch (Throwable throwable) {
                    translationDaoImpl.database.g();
                    translationDaoImpl.deleteFavoriteStatement.c(statement);
                    throw throwable;
                }
                // On success, c() is not called. a_4 is reset only when the statement is the c_4
                // instance.
                translationDaoImpl.database.g();
                c.w.k_2 deleteStatement = translationDaoImpl.deleteFavoriteStatement;
                if (statement == deleteStatement.c_4) {
                    deleteStatement.a_4.set(false);
                }
            }
        }
        // Dismissed even when the database or DAO is null and nothing ran.
        dialog.dismiss();
    }
}
