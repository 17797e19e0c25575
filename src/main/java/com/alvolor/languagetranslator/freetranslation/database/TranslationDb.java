/*
 * Defines the Room database for translations, conversations and saved chats, exposing one DAO per
 * area through abstract getters that Room implements. getDatabase builds one shared instance on
 * its first call and caches it in INSTANCE. It registers four schema steps so that an installed
 * database at version 3, 4, 5 or 6 reaches the current schema. The steps add tables and columns,
 * and the 4 to 5 step also drops ChatMessage.
 */
package com.alvolor.languagetranslator.freetranslation.database;

import android.content.Context;
import android.database.Cursor;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.database.dao.ConversationDao;
import app.database.dao.SavedChatDao;
import app.database.dao.TranslationDao;

public abstract class TranslationDb extends RoomDatabase {

    public abstract TranslationDao getTranslationDao();

    public abstract ConversationDao getConversationDao();

    public abstract SavedChatDao getSavedConversationDao();

    /**
     * Set by getDatabase on its first call and returned after that; the Context passed on later
     * calls is ignored.
     */
    public static TranslationDb INSTANCE;
    /** The ConversationModel table as the steps to version 6 create it. */
    private static final String CREATE_CONVERSATION_MODEL = "CREATE TABLE IF NOT EXISTS `ConversationModel` (`speaking` INTEGER NOT NULL,`inputWord` TEXT, `translatedWord` TEXT,`origin` TEXT,`translatedWordLangCode` TEXT,`translatedWordLangName` TEXT,`translatedWordCountryCode` TEXT,`inputWordLangCode` TEXT,`inputWordLangName` TEXT,`id` INTEGER NOT NULL,`inputWordCountryCode` TEXT,`groupPair` TEXT,PRIMARY KEY(`id`))";
    /**
     * Jumps straight from 3 to 6, creating ConversationModel and adding unique_iden in one step.
     * It is the only step starting at 3, so a version 3 database never runs 4 to 5 or 5 to 6.
     */
    public static final Migration migration3To6 = new Migration(3, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL(CREATE_CONVERSATION_MODEL);
            database.execSQL("ALTER TABLE `TranslationTable` ADD COLUMN `unique_iden` TEXT");
        }
    };
    public static final Migration migration4To5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Runs without IF EXISTS, so this step expects a version 4 database to hold
            // ChatMessage.
            database.execSQL("DROP TABLE ChatMessage");
            database.execSQL("ALTER TABLE `TranslationTable` ADD COLUMN `unique_iden` TEXT");

        }
    };
    /**
     * Like 3 to 6, this step creates ConversationModel. It adds unique_iden only where it is
     * missing: a version 5 database made by 4 to 5 already has it.
     */
    public static final Migration migration5To6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL(CREATE_CONVERSATION_MODEL);
            // A LIMIT 0 query returns no rows, but its cursor still lists every column name, and
            // getColumnIndex gives -1 for a name that is absent.
            try (Cursor columns = database.query("SELECT * FROM `TranslationTable` LIMIT 0")) {
                if (columns.getColumnIndex("unique_iden") >= 0) {
                    // try-with-resources closes the cursor before returning, and skipping the
                    // ALTER avoids adding a duplicate column.
                    return;
                }
            }
            database.execSQL("ALTER TABLE `TranslationTable` ADD COLUMN `unique_iden` TEXT");

        }
    };
    public static final Migration migration6To7 = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `savedConversation` (`personName` TEXT NOT NULL, `conversationList` TEXT,`totalChat` INTEGER NOT NULL, PRIMARY KEY(`personName`))");

        }
    };

    public static TranslationDb getDatabase(Context context) {
        if (INSTANCE == null) {
            // The database file is named myTranslationTable in the app's databases directory.
            RoomDatabase.Builder<TranslationDb> builder =
                    Room.databaseBuilder(context, TranslationDb.class, "myTranslationTable");
            // Room chains these by their start and end versions; an upgrade with no chain to the
            // current version throws when the database is opened.
            builder.addMigrations(migration3To6, migration4To5, migration5To6, migration6To7);
            // Lets DAO calls run on the main thread without Room's thread check throwing.
            builder.allowMainThreadQueries();
            INSTANCE = (TranslationDb) builder.build();
        }
        return INSTANCE;
    }


}
