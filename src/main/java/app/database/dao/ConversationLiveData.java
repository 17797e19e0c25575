/*
 * Live list of ConversationModel rows, recomputed on the executor passed to the constructor. The
 * first compute registers a ConversationTableObserver for the ConversationModel table; that
 * observer calls invalidate on any change, which triggers another compute. Each compute runs the
 * stored query inside a transaction, maps every row by column name into a new ConversationModel,
 * and returns the list. The query object belongs to this instance and is released in finalize.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.room.InvalidationTracker;
import androidx.room.RoomSQLiteQuery;

import com.alvolor.languagetranslator.freetranslation.database.entity.ConversationModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class ConversationLiveData extends ComputableLiveData {
    public final ConversationDaoImpl dao;
    /**
     * Null until the first compute. Keeping it here means the observer is added to the
     * invalidation tracker once, not on every recompute.
     */
    public InvalidationTracker.Observer observer;
    public final RoomSQLiteQuery statement;

    //Constructor.
    public ConversationLiveData(ConversationDaoImpl conversationDaoImpl, Executor executor, RoomSQLiteQuery roomSQLiteQuery) {
        super(executor);
        this.dao = conversationDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public List compute() {
        if (this.observer == null) {
            ConversationTableObserver tableObserver = new ConversationTableObserver(this, "ConversationModel");
            this.observer = tableObserver;
            this.dao.database.getInvalidationTracker().addObserver(tableObserver);
        }
        this.dao.database.beginTransaction();
        try {
            // The read happens inside a transaction that is marked successful only after every row
            // has been mapped.
            Cursor query = this.dao.database.query(this.statement);
            try {
                // Indexes are looked up by name, so the query may select columns in any order, but
                // a missing or renamed column throws here.
                int idIndex = query.getColumnIndexOrThrow("id");
                int inputWordIndex = query.getColumnIndexOrThrow("inputWord");
                int translatedWordIndex = query.getColumnIndexOrThrow("translatedWord");
                int originIndex = query.getColumnIndexOrThrow("origin");
                int translatedWordLangCodeIndex = query.getColumnIndexOrThrow("translatedWordLangCode");
                int translatedWordLangNameIndex = query.getColumnIndexOrThrow("translatedWordLangName");
                int translatedWordCountryCodeIndex = query.getColumnIndexOrThrow("translatedWordCountryCode");
                int inputWordLangCodeIndex = query.getColumnIndexOrThrow("inputWordLangCode");
                int inputWordLangNameIndex = query.getColumnIndexOrThrow("inputWordLangName");
                int inputWordCountryCodeIndex = query.getColumnIndexOrThrow("inputWordCountryCode");
                int speakingIndex = query.getColumnIndexOrThrow("speaking");
                int groupPairIndex = query.getColumnIndexOrThrow("groupPair");
                // Sized to the row count so the list does not grow while it fills.
                ArrayList arrayList = new ArrayList(query.getCount());
                while (query.moveToNext()) {
                    ConversationModel model = new ConversationModel();
                    model.setId(query.getInt(idIndex));
                    model.setInputWord(query.getString(inputWordIndex));
                    model.setTranslatedWord(query.getString(translatedWordIndex));
                    model.setOrigin(query.getString(originIndex));
                    model.setTranslatedWordLangCode(query.getString(translatedWordLangCodeIndex));
                    model.setTranslatedWordLangName(query.getString(translatedWordLangNameIndex));
                    model.setTranslatedWordCountryCode(query.getString(translatedWordCountryCodeIndex));
                    model.setInputWordLangCode(query.getString(inputWordLangCodeIndex));
                    model.setInputWordLangName(query.getString(inputWordLangNameIndex));
                    model.setInputWordCountryCode(query.getString(inputWordCountryCodeIndex));
                    model.setSpeaking(query.getInt(speakingIndex));
                    model.setGroupPair(query.getString(groupPairIndex));
                    arrayList.add(model);
                }
                // Marked successful before the cursor is closed and the list returned, so the
                // endTransaction in the finally block commits.
                this.dao.database.setTransactionSuccessful();
                query.close();
                return arrayList;
            } catch (Throwable th) {
                query.close();
                throw th;
            }
        } finally {
            this.dao.database.endTransaction();
        }
    }

    /**
     * Returns the pooled query when this object is garbage collected, so the query must not be
     * released elsewhere while this instance lives.
     */
    @Override
    public void finalize() {
        this.statement.release();
    }
}
