/*
 * Live list of SavedChat rows from the savedConversation table. The first compute registers a
 * SavedChatTableObserver, whose invalidate call triggers a recompute on the given executor after
 * each change. Each compute reads the stored query inside a transaction and maps the three columns
 * of every row into a new SavedChat.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.room.InvalidationTracker;
import androidx.room.RoomSQLiteQuery;

import com.alvolor.languagetranslator.freetranslation.database.entity.SavedChat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class SavedChatLiveData extends ComputableLiveData {
    public final SavedChatDaoImpl dao;
    public InvalidationTracker.Observer observer;
    public final RoomSQLiteQuery statement;

    public SavedChatLiveData(SavedChatDaoImpl savedChatDaoImpl, Executor executor, RoomSQLiteQuery roomSQLiteQuery) {
        super(executor);
        this.dao = savedChatDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public List compute() {
        int personNameIndex;
        int conversationListIndex;
        int totalChatIndex;
        // The observer is added once, on the first compute rather than in the constructor.
        if (this.observer == null) {
            SavedChatTableObserver tableObserver = new SavedChatTableObserver(this, "savedConversation");
            this.observer = tableObserver;
            this.dao.database.getInvalidationTracker().addObserver(tableObserver);
        }
        this.dao.database.beginTransaction();
        try {
            Cursor query = this.dao.database.query(this.statement);
            try {
                // Looked up by name; a missing column throws before any row is read.
                personNameIndex = query.getColumnIndexOrThrow("personName");
                conversationListIndex = query.getColumnIndexOrThrow("conversationList");
                totalChatIndex = query.getColumnIndexOrThrow("totalChat");
                ArrayList arrayList = new ArrayList(query.getCount());
                while (query.moveToNext()) {
                    SavedChat chat = new SavedChat();
                    chat.setPersonName(query.getString(personNameIndex));
                    chat.setConversationList(query.getString(conversationListIndex));
                    chat.setTotalChat(query.getInt(totalChatIndex));
                    arrayList.add(chat);
                }
                // Success is marked only after all rows are mapped, so endTransaction commits. On
                // failure, the catch closes the cursor and rethrows, and the transaction rolls
                // back.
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
     * Releases the query this instance owns when it is garbage collected.
     */
    @Override
    public void finalize() {
        this.statement.release();
    }
}
