/*
 * Room data access for the savedConversation table, built around one RoomDatabase that
 * SavedChatLiveData also queries through. The constructor prepares an insert adapter for a chat's
 * three columns and a reusable statement that deletes rows by a person-name pattern.
 */
package app.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alvolor.languagetranslator.freetranslation.database.entity.SavedChat;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SavedChatDaoImpl implements SavedChatDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertionAdapter;
    public final SharedSQLiteStatement deleteStatement;
    public SavedChatDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter(roomDatabase) {

            @Override
            public String createQuery() {
                // OR REPLACE means a row that clashes on a unique or primary key is removed, and
                // the new row is written in its place.
                return "INSERT OR REPLACE INTO `savedConversation`(`personName`,`conversationList`,`totalChat`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object object) {
                object = (SavedChat) object;
                // Null text fields bind SQL NULL; totalChat is bound as a number with no null
                // check.
                if (((SavedChat) object).getPersonName() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, ((SavedChat) object).getPersonName());
                }
                if (((SavedChat) object).getConversationList() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, ((SavedChat) object).getConversationList());
                }
                supportSQLiteStatement.bindLong(3, ((SavedChat) object).getTotalChat());
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // The bound value is a LIKE pattern, so % and _ act as wildcards and ASCII letters
                // match case-insensitively; for example, 'ann%' deletes both Anna and Anne.
                return "DELETE FROM savedConversation WHERE personName LIKE ?";
            }
        };
    }
}
