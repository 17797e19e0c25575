/*
 * Live list of TranslationEntity rows for the query supplied by TranslationDaoImpl. The first
 * compute registers a TranslationTableObserver on TranslationTable, whose invalidate call makes
 * the given executor run compute again after each change. Each compute maps every row by column
 * name into a new entity and turns the integer flags into booleans. The cursor is closed even if
 * mapping fails.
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

public class TranslationLiveData extends ComputableLiveData {
    public final TranslationDaoImpl dao;
    public InvalidationTracker.Observer observer;
    public final RoomSQLiteQuery statement;

    //Constructor.
    public TranslationLiveData(TranslationDaoImpl translationDaoImpl, Executor executor, RoomSQLiteQuery roomSQLiteQuery) {
        super(executor);
        this.dao = translationDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public List compute() {
        // Registered once, on the first compute.
        if (this.observer == null) {
            TranslationTableObserver tableObserver = new TranslationTableObserver(this, "TranslationTable");
            this.observer = tableObserver;
            this.dao.database.getInvalidationTracker().addObserver(tableObserver);
        }
        // Unlike the other live lists, this query runs without an explicit transaction.
        Cursor query = this.dao.database.query(this.statement);
        try {
            // Looked up by name, so the column order of SELECT * does not matter, but a missing
            // column throws.
            int idIndex = query.getColumnIndexOrThrow("id");
            int inputLanguageIndex = query.getColumnIndexOrThrow("inputLanguage");
            int outputLanguageIndex = query.getColumnIndexOrThrow("outputLanguage");
            int inputStrIndex = query.getColumnIndexOrThrow("inputStr");
            int outputStrIndex = query.getColumnIndexOrThrow("outputStr");
            int isFavIndex = query.getColumnIndexOrThrow("isfav");
            int sourceLanCodeIndex = query.getColumnIndexOrThrow("sourceLanCode");
            int uniqueIdenIndex = query.getColumnIndexOrThrow("unique_iden");
            int destLanCodeIndex = query.getColumnIndexOrThrow("destLanCode");
            int isChekIndex = query.getColumnIndexOrThrow("isChek");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                TranslationEntity entity = new TranslationEntity();
                entity.id = query.getInt(idIndex);
                entity.inputLanguage = query.getString(inputLanguageIndex);
                entity.outputLanguage = query.getString(outputLanguageIndex);
                entity.inputText = query.getString(inputStrIndex);
                entity.outputText = query.getString(outputStrIndex);
                // Any nonzero stored value reads as true; isChek below is converted the same way.
                entity.favorite = query.getInt(isFavIndex) != 0;
                entity.sourceLanguageCode = query.getString(sourceLanCodeIndex);
                entity.uniqueId = query.getString(uniqueIdenIndex);
                entity.destLanguageCode = query.getString(destLanCodeIndex);
                entity.checked = query.getInt(isChekIndex) != 0;
                arrayList.add(entity);
            }
            return arrayList;
        } finally {
            query.close();
        }
    }

    /**
     * Releases the pooled query this instance owns once it is garbage collected.
     */
    @Override
    public void finalize() {
        this.statement.release();
    }
}
