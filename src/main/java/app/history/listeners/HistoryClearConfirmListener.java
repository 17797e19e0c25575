package app.history.listeners;

import android.content.DialogInterface;

import app.database.dao.TranslationDao;
import app.database.dao.TranslationDaoImpl;
import com.alvolor.languagetranslator.freetranslation.activities.historyBookmark.HistoryActivity;
import com.alvolor.languagetranslator.freetranslation.database.TranslationDb;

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
        g.r.b.g_2.e(activity, "this$0");
        TranslationDb translationDb = activity.translationDb;
        if (translationDb != null) {
            TranslationDao translationDao = translationDb.getTranslationDao();
            if (translationDao != null) {
                TranslationDaoImpl translationDaoImpl = (TranslationDaoImpl) translationDao;
                // Runs the shared statement inside a transaction and releases it afterwards
                c.y.a.f.f_2 statement = translationDaoImpl.deleteAllStatement.a();
                // c() is called after the statement is acquired and before it runs. m() follows
                // only a successful b(), so a throw skips it.
                translationDaoImpl.database.c();
                try {
                    statement.b();
                    translationDaoImpl.database.m();
                } catch (Throwable throwable) {
                    // On failure, g() still runs and the statement goes back through c() before
                    // the error is rethrown.
                    translationDaoImpl.database.g();
                    translationDaoImpl.deleteAllStatement.c(statement);
                    throw throwable;
                }
                // On success, c() is not called. a_4 is reset only when the statement is the c_4
                // instance.
                translationDaoImpl.database.g();
                c.w.k_2 deleteAllStatement = translationDaoImpl.deleteAllStatement;
                if (statement == deleteAllStatement.c_4) {
                    deleteAllStatement.a_4.set(false);
                }
            }
        }
        // Dismissed even when the database or DAO is null and nothing ran.
        dialog.dismiss();
    }
}
