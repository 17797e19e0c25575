/*
 * Room data access for the ConversationModel table, built around one RoomDatabase. The constructor
 * prepares three SQL operations: an insert adapter that binds all twelve columns, a delete adapter
 * keyed on id, and a statement that empties the table. Of these, only delete is reached through
 * ConversationDao, and it wraps its adapter in a transaction. ConversationLiveData also reads the
 * database field to run its query and to register for table changes.
 */
package app.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alvolor.languagetranslator.freetranslation.database.entity.ConversationModel;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ConversationDaoImpl implements ConversationDao {
    /**
     * Shared with ConversationLiveData, which runs its query and registers its table observer
     * through this field.
     */
    public final RoomDatabase database;
    public final EntityDeletionOrUpdateAdapter deletionAdapter;
    public final EntityInsertionAdapter insertionAdapter;
    public final SharedSQLiteStatement deleteAllStatement;

    public ConversationDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter(roomDatabase) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so an unsaved model gets a
                // database-assigned id while a nonzero id is written as given. OR ABORT makes a
                // constraint clash fail the statement instead of replacing the row.
                return "INSERT OR ABORT INTO `ConversationModel`(`id`,`inputWord`,`translatedWord`,`origin`,`translatedWordLangCode`,`translatedWordLangName`,`translatedWordCountryCode`,`inputWordLangCode`,`inputWordLangName`,`inputWordCountryCode`,`speaking`,`groupPair`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object object) {
                // The cast result is stored back into the Object parameter, so every later use
                // still has to cast.
                object = (ConversationModel) object;
                supportSQLiteStatement.bindLong(1, ((ConversationModel) object).getId());
                // Each nullable text field follows one pattern: null binds SQL NULL, anything else
                // binds the string. Positions 2 to 10 follow the column order in createQuery, so
                // reordering one means reordering the other.
                if (((ConversationModel) object).getInputWord() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, ((ConversationModel) object).getInputWord());
                }
                if (((ConversationModel) object).getTranslatedWord() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, ((ConversationModel) object).getTranslatedWord());
                }
                if (((ConversationModel) object).getOrigin() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, ((ConversationModel) object).getOrigin());
                }
                if (((ConversationModel) object).getTranslatedWordLangCode() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, ((ConversationModel) object).getTranslatedWordLangCode());
                }
                if (((ConversationModel) object).getTranslatedWordLangName() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, ((ConversationModel) object).getTranslatedWordLangName());
                }
                if (((ConversationModel) object).getTranslatedWordCountryCode() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, ((ConversationModel) object).getTranslatedWordCountryCode());
                }
                if (((ConversationModel) object).getInputWordLangCode() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, ((ConversationModel) object).getInputWordLangCode());
                }
                if (((ConversationModel) object).getInputWordLangName() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, ((ConversationModel) object).getInputWordLangName());
                }
                if (((ConversationModel) object).getInputWordCountryCode() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, ((ConversationModel) object).getInputWordCountryCode());
                }
                // speaking is bound as a number without a null check, at position 11 between the
                // input country code and groupPair.
                supportSQLiteStatement.bindLong(11, ((ConversationModel) object).getSpeaking());
                if (((ConversationModel) object).getGroupPair() == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, ((ConversationModel) object).getGroupPair());
                }
            }
        };
        // Only the id is bound, so any model with a matching id deletes that row whatever its
        // other fields hold.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM `ConversationModel` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object object) {
                supportSQLiteStatement.bindLong(1, ((ConversationModel) object).getId());
            }
        };
        new AtomicBoolean(false);
        // SharedSQLiteStatement compiles this once and reuses it; it takes no arguments and
        // removes every row.
        this.deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM ConversationModel";
            }
        };
        new AtomicBoolean(false);
    }

    @Override
    public void delete(ConversationModel model) {
        // On an exception setTransactionSuccessful is skipped and endTransaction rolls back.
        this.database.beginTransaction();
        try {
            // handle binds the id and runs the DELETE. Its affected-row count is dropped, so
            // deleting an id that has no row changes nothing and reports nothing.
            this.deletionAdapter.handle(model);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
