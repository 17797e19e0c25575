/*
 * Loads all rows of the query into a list of TranslationEntity objects for a ComputableLiveData,
 * and reads the cursor inside a database transaction. On the first compute() it registers a
 * TransactionTranslationTableObserver on "TranslationTable". That observer's onInvalidated calls
 * invalidate(), so the live data computes again on its executor after the table changes. The query
 * object is kept for the life of this instance and released only in finalize().
 */
package app.database.dao;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.room.InvalidationTracker;
import androidx.room.RoomSQLiteQuery;

import app.translation.model.TranslationEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Same mapping as HistoryTranslationLiveData, but the cursor work is wrapped between
 * beginTransaction() and endTransaction().
 */
public class TransactionTranslationLiveData extends ComputableLiveData {
    /**
     * Null until the first compute() call. Set once, so repeated runs never register a second
     * observer.
     */
    public InvalidationTracker.Observer observer;
    /**
     * Owner of the Room database; compute() reaches the invalidation tracker, the transaction
     * calls and the query method through its database field.
     */
    public final TranslationDaoImpl database;
    /**
     * The prepared query runs again on every compute(), so it must stay valid across
     * recomputations until finalize() releases it.
     */
    public final RoomSQLiteQuery query;

    public TransactionTranslationLiveData(
            TranslationDaoImpl database, Executor executor, RoomSQLiteQuery query) {
        // ComputableLiveData runs compute() on this executor, not on the thread that observes the
        // live data.
        super (executor);
        this.database=database;
        this.query=query;
    }
    @Override
    public Object compute() {
        // Observe the table once, on the first computation
        if (observer == null) {
            observer = new TransactionTranslationTableObserver(this, "TranslationTable");
            // After this registration, each change to TranslationTable leads to invalidate() and
            // then to a new compute().
            database.database.getInvalidationTracker().addObserver(observer);
        }
        // The rows are read inside a transaction
        database.database.beginTransaction();
        try {
            // The cursor is opened after beginTransaction(), so the row count and every row read
            // happen within the same transaction.
            Cursor cursor = database.database.query(query);
            try {
                // Each column index is looked up once by name before the loop, and the loop reads
                // by index, so the column order in the query does not matter.
                final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
                final int _cursorIndexOfInputLanguage = cursor.
                        getColumnIndexOrThrow("inputLanguage");
                final int _cursorIndexOfOutputLanguage = cursor.
                        getColumnIndexOrThrow("outputLanguage");
                final int _cursorIndexOfInputText = cursor.getColumnIndexOrThrow("inputStr");
                final int _cursorIndexOfOutputText = cursor.getColumnIndexOrThrow("outputStr");
                final int _cursorIndexOfFavorite= cursor.getColumnIndexOrThrow("isfav");
                final int _cursorIndexOfSourceLanguageCode = cursor.
                        getColumnIndexOrThrow("sourceLanCode");
                final int _cursorIndexOfUniqueId = cursor.getColumnIndexOrThrow("unique_iden");
                final int _cursorIndexOfDestLanguageCode= cursor.getColumnIndexOrThrow("destLanCode");
                // A missing column throws here; setTransactionSuccessful() is then skipped,
                // while the cursor is still closed and endTransaction() still runs.
                final int _cursorIndexOfFavorite1 = cursor.getColumnIndexOrThrow("isChek");

                // getCount() only sets the starting size of the list; a query with no rows gives
                // an empty list, not null.
                final List<TranslationEntity> _result = new ArrayList<TranslationEntity>(cursor.
                        getCount());
                while(cursor.moveToNext()) {
                    final TranslationEntity _item;
                    _item = new TranslationEntity();
                    _item.id=cursor.getInt(_cursorIndexOfId);
                    _item.inputLanguage=cursor.getString(_cursorIndexOfInputLanguage);
                    _item.outputLanguage=cursor.getString(_cursorIndexOfOutputLanguage);
                    _item.inputText=cursor.getString(_cursorIndexOfInputText);
                    _item.outputText=cursor.getString(_cursorIndexOfOutputText);
                    // The integer columns isfav and isChek become booleans: 0 gives false, and any
                    // other value, such as 1 or 2, gives true.
                    _item.favorite = cursor.getInt(_cursorIndexOfFavorite) != 0;
                    _item.sourceLanguageCode=cursor.getString(_cursorIndexOfSourceLanguageCode);
                    _item.uniqueId=cursor.getString(_cursorIndexOfUniqueId);
                    _item.destLanguageCode=cursor.getString(_cursorIndexOfDestLanguageCode);
                    _item.checked = cursor.getInt(_cursorIndexOfFavorite1) != 0;
                    _result.add(_item);
                }
                // The transaction is marked successful only after every row is mapped, so
                // endTransaction() commits it; if any read throws first, the transaction is not
                // marked and is rolled back.
                database.database.setTransactionSuccessful();
                // The list is returned from inside both try blocks, and both finally blocks still
                // run before the caller receives it.
                return _result;
            } finally {
                // The inner finally closes the cursor before the outer one calls endTransaction().
                cursor.close();
            }
        } finally {
           database.database.endTransaction();
        }
    }

    @Override
    public void finalize() {
        // This runs only when the garbage collector finalizes the object, and it is the one place
        // here where the query is released.
        query.release();
    }

}
