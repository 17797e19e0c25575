/*
 * Room data access for TranslationTable, built around one RoomDatabase. The constructor prepares
 * an insert adapter for all ten columns and a delete-by-id adapter. It also prepares reusable
 * statements that set the favourite flag by id or by unique_iden, delete by favourite value, or
 * empty the table. Each public write wraps its statement in a transaction that rolls back if it
 * throws. Reads either return a single favourite flag directly or hand a pooled query to
 * TranslationLiveData, which refreshes when the table changes.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.translation.model.TranslationEntity;

import java.util.List;

public final class TranslationDaoImpl implements TranslationDao {
    public final RoomDatabase database;
    public final EntityDeletionOrUpdateAdapter deletionAdapter;
    public final SharedSQLiteStatement deleteAllStatement;
    public final SharedSQLiteStatement deleteFavoriteStatement;
    public final EntityInsertionAdapter insertionAdapter;
    public final SharedSQLiteStatement updateFavoriteByIdStatement;
    public final SharedSQLiteStatement updateFavoriteByUniqueIdStatement;

    public TranslationDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter(roomDatabase) {
            @Override
            public String createQuery() {
                // OR REPLACE plus nullif(?, 0): an entity with id 0 gets a new database-assigned
                // id, while one with id 5 replaces any existing row 5 instead of failing.
                return "INSERT OR REPLACE INTO `TranslationTable`(`id`,`inputLanguage`,`outputLanguage`,`inputStr`,`outputStr`,`isfav`,`sourceLanCode`,`unique_iden`,`destLanCode`,`isChek`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object object) {
                supportSQLiteStatement.bindLong(1, ((TranslationEntity) object).id);
                if (((TranslationEntity) object).inputLanguage == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, ((TranslationEntity) object).inputLanguage);
                }
                if (((TranslationEntity) object).outputLanguage == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, ((TranslationEntity) object).outputLanguage);
                }
                if (((TranslationEntity) object).inputText == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, ((TranslationEntity) object).inputText);
                }
                if (((TranslationEntity) object).outputText == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, ((TranslationEntity) object).outputText);
                }
                // Booleans are stored as integers: true binds 1 and false binds 0. The checked
                // field below is bound the same way.
                supportSQLiteStatement.bindLong(6, ((TranslationEntity) object).favorite ? 1 : 0);
                if (((TranslationEntity) object).sourceLanguageCode == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, ((TranslationEntity) object).sourceLanguageCode);
                }
                if (((TranslationEntity) object).uniqueId == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, ((TranslationEntity) object).uniqueId);
                }
                if (((TranslationEntity) object).destLanguageCode == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, ((TranslationEntity) object).destLanguageCode);
                }
                supportSQLiteStatement.bindLong(10, ((TranslationEntity) object).checked ? 1 : 0);
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM `TranslationTable` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object object) {
                // Deletion matches on id alone.
                supportSQLiteStatement.bindLong(1, ((TranslationEntity) object).id);
            }
        };
        this.updateFavoriteByIdStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "update TranslationTable set isfav=? where id=?";
            }
        };
        this.deleteFavoriteStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // isfav holds 1 or 0 and LIKE compares it as text, so binding '1' deletes every
                // favourite.
                return "delete  from TranslationTable where isfav like?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM TranslationTable";
            }
        };
        this.updateFavoriteByUniqueIdStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Matches unique_iden exactly, unlike the LIKE lookup in isFavorite.
                return "update TranslationTable set isfav=? where unique_iden=?";
            }
        };
    }

    public void delete(TranslationEntity entity) {
        this.database.beginTransaction();
        try {
            // Any exception skips setTransactionSuccessful, so endTransaction rolls the delete
            // back.
            this.deletionAdapter.handle(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    public void insert(TranslationEntity entity) {
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Reads the flag of the first row whose unique_iden matches the LIKE pattern; % and _ in
     * uniqueId act as wildcards. A stored 1 gives true. No matching row gives false, and so does a
     * null uniqueId, since LIKE NULL matches nothing.
     */
    public boolean isFavorite(String uniqueId) {
        String sql = "SELECT isfav FROM TranslationTable WHERE unique_iden LIKE ? ";
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(sql, 1);
        if (uniqueId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, uniqueId);
        }
        this.database.beginTransaction();
        boolean favorite;
        try {
            Cursor cursor = this.database.query(acquire, null);
            try {
                favorite = false;
                if (cursor.moveToFirst()) {
                    favorite = cursor.getInt(0) != 0;
                }
                this.database.setTransactionSuccessful();
            } finally {
                cursor.close();
                acquire.release();
            }
        } finally {
            this.database.endTransaction();
        }
        return favorite;
    }

    public void updateFavoriteById(boolean favorite, int id) {
        SupportSQLiteStatement acquire = this.updateFavoriteByIdStatement.acquire();
        this.database.beginTransaction();
        try {
            acquire.bindLong(1, favorite ? 1 : 0);
            acquire.bindLong(2, id);
            // The affected-row count is ignored, so an id with no row changes nothing.
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            // The shared statement is released only after the transaction ends, so the next call
            // can acquire it again.
            this.database.endTransaction();
            this.updateFavoriteByIdStatement.release(acquire);
        }
    }

    public void updateFavoriteByUniqueId(boolean favorite, String uniqueId) {
        SupportSQLiteStatement acquire = this.updateFavoriteByUniqueIdStatement.acquire();
        this.database.beginTransaction();
        try {
            acquire.bindLong(1, favorite ? 1 : 0);
            // bindString does not accept null, so a null uniqueId throws here before any update
            // runs.
            acquire.bindString(2, uniqueId);
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateFavoriteByUniqueIdStatement.release(acquire);
        }
    }

    @Override
    public LiveData<List<TranslationEntity>> loadRecentTranslations(int limit) {
        // Newest first: the highest ids were inserted last.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM TranslationTable ORDER BY id DESC LIMIT ?", 1);
        // SQLite treats a negative LIMIT as no limit; a limit of 20 yields the rows with the 20
        // highest ids.
        query.bindLong(1, limit);
        // The query is handed to TranslationLiveData, which releases it in finalize, so it is not
        // released here.
        return new TranslationLiveData(this, this.database.getQueryExecutor(), query).getLiveData();
    }
}
