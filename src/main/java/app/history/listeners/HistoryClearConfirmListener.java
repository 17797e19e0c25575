package app.history.listeners;

import android.content.DialogInterface;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.dao.TranslationDao;
import app.database.dao.TranslationDaoImpl;
import com.alvolor.languagetranslator.freetranslation.activities.historyBookmark.HistoryActivity;
import com.alvolor.languagetranslator.freetranslation.database.TranslationDb;

import kotlin.jvm.internal.Intrinsics;

/**
 * Confirm action of the history dialog. It runs deleteAllStatement, which binds no parameters, so
 * the currently selected rows play no part.
 */
public final class HistoryClearConfirmListener implements DialogInterface.OnClickListener {
    public final HistoryActivity activity;

    public HistoryClearConfirmListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        HistoryActivity activity = this.activity;
        int requestCode = HistoryActivity.requestCode;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        TranslationDb translationDb = activity.translationDb;
        if (translationDb != null) {
            TranslationDao translationDao = translationDb.getTranslationDao();
            if (translationDao != null) {
                TranslationDaoImpl translationDaoImpl = (TranslationDaoImpl) translationDao;
                // Runs the shared statement inside a transaction and releases it afterwards
                SupportSQLiteStatement statement = translationDaoImpl.deleteAllStatement.acquire();
                // The transaction begins after the statement is acquired and before it runs. It is
                // marked successful only after the statement ran, so a throw rolls it back.
                translationDaoImpl.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    translationDaoImpl.database.setTransactionSuccessful();
                } catch (Throwable throwable) {
                    // On failure, the transaction still ends and the statement is released before
                    // the error is rethrown.
                    translationDaoImpl.database.endTransaction();
                    translationDaoImpl.deleteAllStatement.release(statement);
                    throw throwable;
                }
                // On success, the transaction ends and the statement is released for reuse.
                translationDaoImpl.database.endTransaction();
                translationDaoImpl.deleteAllStatement.release(statement);
            }
        }
        // Dismissed even when the database or DAO is null and nothing ran.
        dialog.dismiss();
    }
}
