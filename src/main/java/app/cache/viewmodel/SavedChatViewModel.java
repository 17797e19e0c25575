package app.cache.viewmodel;

import android.app.Application;
import android.content.Context;

import c.s.b_2;
import c.w.k_2;

import com.alvolor.languagetranslator.freetranslation.database.TranslationDb;

import app.database.dao.SavedChatDao;
import app.database.dao.SavedChatDaoImpl;

/**
 * Keeps the application context and database, not the caller's context, so deletes do not depend
 * on any one screen.
 */
public final class SavedChatViewModel extends b_2 {
    public Context context;
    public TranslationDb database;

    public SavedChatViewModel(Application application) {
        super(application);
        Context applicationContext = application.getApplicationContext();
        this.context = applicationContext;
        this.database = TranslationDb.getDatabase(applicationContext);
    }

    /**
     * Does nothing when the database or the DAO is null.
     */
    public final void deleteByName(String str) {
        SavedChatDao savedConversationDao;
        TranslationDb translationDb = this.database;
        if (translationDb != null && (savedConversationDao = translationDb.getSavedConversationDao()) != null) {
            SavedChatDaoImpl savedChatDaoImpl = (SavedChatDaoImpl) savedConversationDao;
            c.y.a.f.f_2 statement = savedChatDaoImpl.__preparedStmtOfDeleteByName.a();
            savedChatDaoImpl.__db.c();
            try {
                // Placeholder indexes start at 1, so this binds the only name parameter.
                statement.m.bindString(1, str);
                statement.b();
                savedChatDaoImpl.__db.m();
            } catch (Throwable e) {
                // On failure, the closing call still runs and the statement is handed back before
                // rethrowing, so a later delete can acquire it.
                savedChatDaoImpl.__db.g();
                savedChatDaoImpl.__preparedStmtOfDeleteByName.c(statement);
                throw e;
            }
            savedChatDaoImpl.__db.g();
            // release the shared statement so it can be acquired again
            k_2 sharedStatement = savedChatDaoImpl.__preparedStmtOfDeleteByName;
            // The flag is cleared only when the executed statement is the cached shared one.
            if (statement == sharedStatement.c_4) {
                sharedStatement.a_4.set(false);
            }
        }
    }
}
