/*
 * Application-scoped view model that deletes a saved chat by name through the Room database it
 * gets from the application context. It reaches past the DAO interface to the generated
 * implementation so it can run that DAO's shared delete statement inside its own transaction.
 */
package app.cache.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alvolor.languagetranslator.freetranslation.database.TranslationDb;

import app.database.dao.SavedChatDao;
import app.database.dao.SavedChatDaoImpl;

public final class SavedChatViewModel extends AndroidViewModel {
    public Context context;
    public TranslationDb database;

    public SavedChatViewModel(Application application) {
        super(application);
        Context applicationContext = application.getApplicationContext();
        this.context = applicationContext;
        this.database = TranslationDb.getDatabase(applicationContext);
    }

    public final void deleteByName(String name) {
        SavedChatDao savedConversationDao;
        TranslationDb translationDb = this.database;
        // A null database or a null DAO makes the call do nothing.
        if (translationDb != null && (savedConversationDao = translationDb.getSavedConversationDao()) != null) {
            // The cast assumes the DAO is the generated implementation; any other implementation
            // throws ClassCastException here.
            SavedChatDaoImpl savedChatDaoImpl = (SavedChatDaoImpl) savedConversationDao;
            SupportSQLiteStatement statement = savedChatDaoImpl.deleteStatement.acquire();
            savedChatDaoImpl.database.beginTransaction();
            try {
                statement.bindString(1, name);
                statement.executeUpdateDelete();
                savedChatDaoImpl.database.setTransactionSuccessful();
            } catch (Throwable e) {
                // On failure the transaction ends without being marked successful, so the delete
                // is rolled back, and the statement is still released before the exception
                // propagates.
                savedChatDaoImpl.database.endTransaction();
                savedChatDaoImpl.deleteStatement.release(statement);
                throw e;
            }
            savedChatDaoImpl.database.endTransaction();
            // release the shared statement so it can be acquired again
            SharedSQLiteStatement sharedStatement = savedChatDaoImpl.deleteStatement;
            // release frees the cached statement only when the executed one is that cached one.
            sharedStatement.release(statement);
        }
    }
}
