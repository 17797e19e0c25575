package com.alvolor.languagetranslator.freetranslation.database;

import android.content.Context;

import c.w.g_2;

import app.database.dao.ConversationDao;
import app.database.dao.SavedChatDao;
import app.database.dao.TranslationDao;

public abstract class TranslationDb extends g_2 {

    public abstract TranslationDao getTranslationDao();

    public abstract ConversationDao getConversationDao();

    public abstract SavedChatDao getSavedConversationDao();

    public static TranslationDb INSTANCE;
    /**
     * Covers 3 to 6 in one step: it creates ConversationModel and adds unique_iden, and drops no
     * ChatMessage table.
     */
    public static final c.w.l.a migration3To6 = new c.w.l.a(3, 6) {
        @Override
        public void a(c.y.a.b_2 database) {
            ((c.y.a.f.a) database).m.execSQL("CREATE TABLE IF NOT EXISTS `ConversationModel` (`speaking` INTEGER NOT NULL,`inputWord` TEXT, `translatedWord` TEXT,`origin` TEXT,`translatedWordLangCode` TEXT,`translatedWordLangName` TEXT,`translatedWordCountryCode` TEXT,`inputWordLangCode` TEXT,`inputWordLangName` TEXT,`id` INTEGER NOT NULL,`inputWordCountryCode` TEXT,`groupPair` TEXT,PRIMARY KEY(`id`))");
            ((c.y.a.f.a) database).m.execSQL("ALTER TABLE `TranslationTable` ADD COLUMN `unique_iden` TEXT");
        }
    };
    /**
     * DROP TABLE has no IF EXISTS here, so this step throws when ChatMessage is absent.
     */
    public static final c.w.l.a migration4To5 = new c.w.l.a(4, 5) {
        @Override
        public void a(c.y.a.b_2 database) {
            ((c.y.a.f.a) database).m.execSQL("DROP TABLE ChatMessage");
            ((c.y.a.f.a) database).m.execSQL("ALTER TABLE `TranslationTable` ADD COLUMN `unique_iden` TEXT");

        }
    };
    public static final c.w.l.a migration5To6 = new c.w.l.a(5, 6) {
        @Override
        public void a(c.y.a.b_2 database) {
            ((c.y.a.f.a) database).m.execSQL("ALTER TABLE `TranslationTable` ADD COLUMN `unique_iden` TEXT");

        }
    };
    /**
     * These columns must match the savedConversation check in TranslationDb_Impl, which throws
     * IllegalStateException on any difference.
     */
    public static final c.w.l.a migration6To7 = new c.w.l.a(6, 7) {
        @Override
        public void a(c.y.a.b_2 database) {
            ((c.y.a.f.a) database).m.execSQL("CREATE TABLE IF NOT EXISTS `savedConversation` (`personName` TEXT NOT NULL, `conversationList` TEXT,`totalChat` INTEGER NOT NULL, PRIMARY KEY(`personName`))");

        }
    };

    public static TranslationDb getDatabase(Context context) {
        // Checked and set without a lock, so two racing first calls may each build a database; the
        // later assignment is kept.
        if (INSTANCE == null) {
            g_2.a builder =
                    c.s.k0.a.i(context, TranslationDb.class, "myTranslationTable");
            builder.a(migration3To6, migration4To5, migration5To6, migration6To7);
            builder.h = true;
            INSTANCE = (TranslationDb) builder.b();
        }
        return INSTANCE;
    }


}
