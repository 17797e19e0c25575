/*
 * Live data for the translation history. compute() runs on the given executor, reads every row of
 * the held query into TranslationEntity objects and returns the list as the new value. A
 * HistoryTranslationTableObserver on TranslationTable calls invalidate() when that table changes,
 * which makes the live data compute again, so the list follows changes to the table.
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
 * Live data whose compute() reads the whole query result into a TranslationEntity list. It registers
 * its table observer on the first run.
 */
public class HistoryTranslationLiveData extends ComputableLiveData {
    /**
     * Null until the first compute() call. Then it stays set, so later runs do not register a
     * second observer.
     */
    public InvalidationTracker.Observer observer;
    /**
     * Its database field is the Room database used both for the invalidation tracker and for
     * running the query.
     */
    public final TranslationDaoImpl database;
    /**
     * The same query object is run on every computation and is released only in finalize().
     */
    public final RoomSQLiteQuery query;
    public HistoryTranslationLiveData(
            TranslationDaoImpl database, Executor executor, RoomSQLiteQuery query) {
        // ComputableLiveData runs compute() on this executor, so the query does not run on the
        // thread that builds this object.
        super (executor);
        this.database=database;
        this.query=query;
    }

    @Override
    public Object compute() {
        // Observe the table once, on the first computation
        if (observer == null) {
            observer = new HistoryTranslationTableObserver(this, "TranslationTable");
            // Registration happens in compute() rather than in the constructor, so no observer is
            // added until the live data is first computed.
            database.database.getInvalidationTracker().addObserver(observer);
        }
        // The cursor is closed in the finally block, even when a column lookup or row mapping
        // throws.
        Cursor cursor = database.database.query(query);
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks any of
            // these columns, so the query must select all ten.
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
            final int _cursorIndexOfFavorite1 = cursor.getColumnIndexOrThrow("isChek");

            // Sized from the row count. With no rows, the result is an empty list, never null.
            final List<TranslationEntity> _result = new ArrayList<TranslationEntity>(cursor.
                    getCount());
            // The cursor starts before the first row, so the loop reads each row once and stops
            // after the last.
            while(cursor.moveToNext()) {
                final TranslationEntity _item;
                _item = new TranslationEntity();
                // Text columns holding NULL come back as null strings.
                _item.id=cursor.getInt(_cursorIndexOfId);
                _item.inputLanguage=cursor.getString(_cursorIndexOfInputLanguage);
                _item.outputLanguage=cursor.getString(_cursorIndexOfOutputLanguage);
                _item.inputText=cursor.getString(_cursorIndexOfInputText);
                _item.outputText=cursor.getString(_cursorIndexOfOutputText);
                // Flags are stored as integers, and any non-zero value maps to true: 2 gives true,
                // 0 gives false.
                _item.favorite = cursor.getInt(_cursorIndexOfFavorite) != 0;
                _item.sourceLanguageCode=cursor.getString(_cursorIndexOfSourceLanguageCode);
                _item.uniqueId=cursor.getString(_cursorIndexOfUniqueId);
                _item.destLanguageCode=cursor.getString(_cursorIndexOfDestLanguageCode);
                // The "isChek" column fills checked with the same non-zero rule as the favorite
                // flag.
                _item.checked = cursor.getInt(_cursorIndexOfFavorite1) != 0;
                _result.add(_item);
            }
            // Returned on the executor thread; ComputableLiveData posts it as the live data's new
            // value.
            return _result;
        } finally {
            cursor.close();
        }
    }



    /**
     * This runs only when the garbage collector finalizes this object, so the moment query.release()
     * is called is not predictable.
     */
    @Override
    public void finalize() {
        query.release();
    }
}
