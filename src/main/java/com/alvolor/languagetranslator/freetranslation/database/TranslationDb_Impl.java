package com.alvolor.languagetranslator.freetranslation.database;

import android.content.Context;

import c.w.f_2;
import c.w.h_2;

import app.database.dao.ConversationDao;
import app.database.dao.ConversationDaoImpl;
import app.database.dao.SavedChatDao;
import app.database.dao.SavedChatDaoImpl;
import app.database.dao.TranslationDao;
import app.database.dao.TranslationDaoImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class TranslationDb_Impl extends TranslationDb {
  /**
   * These fields are volatile because the getters below read them once without holding the lock.
   */
  public volatile SavedChatDao savedConversationDao;

  public volatile TranslationDao translationDao;

  public volatile ConversationDao conversationDao;

  @Override
  public c.y.a.c_2 f(c.w.a configuration) {
    // The 7 here matches the highest target of the steps in TranslationDb (migration6To7).
    final h_2 _openHelper = new h_2(configuration, new h_2.a(7) {
      // Creates every table at its final layout, then stores a hash string. The same string is
      // passed after this object, so change both together.
      @Override
      public void a(c.y.a.b_2 _db) {
        ((c.y.a.f.a) _db).m.execSQL("CREATE TABLE IF NOT EXISTS `TranslationTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `inputLanguage` TEXT, `outputLanguage` TEXT, `inputStr` TEXT, `outputStr` TEXT, `isfav` INTEGER NOT NULL, `sourceLanCode` TEXT, `unique_iden` TEXT, `destLanCode` TEXT, `isChek` INTEGER NOT NULL)");
        ((c.y.a.f.a) _db).m.execSQL("CREATE TABLE IF NOT EXISTS `ConversationModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `inputWord` TEXT, `translatedWord` TEXT, `origin` TEXT, `translatedWordLangCode` TEXT, `translatedWordLangName` TEXT, `translatedWordCountryCode` TEXT, `inputWordLangCode` TEXT, `inputWordLangName` TEXT, `inputWordCountryCode` TEXT, `speaking` INTEGER NOT NULL, `groupPair` TEXT)");
        ((c.y.a.f.a) _db).m.execSQL("CREATE TABLE IF NOT EXISTS `savedConversation` (`personName` TEXT NOT NULL, `conversationList` TEXT, `totalChat` INTEGER NOT NULL, PRIMARY KEY(`personName`))");
        ((c.y.a.f.a) _db).m.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        ((c.y.a.f.a) _db).m.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"1bb3b65ce58f89da4dbba5da5ead9659\")");
      }

      // Drops only the three app tables; room_master_table stays.
      @Override
      public void b(c.y.a.b_2 _db) {
        ((c.y.a.f.a) _db).m.execSQL("DROP TABLE IF EXISTS `TranslationTable`");
        ((c.y.a.f.a) _db).m.execSQL("DROP TABLE IF EXISTS `ConversationModel`");
        ((c.y.a.f.a) _db).m.execSQL("DROP TABLE IF EXISTS `savedConversation`");
      }

      @Override
      public void c(c.y.a.b_2 _db) {
        // When g is null, the loop is skipped and nothing is required.
        if (TranslationDb_Impl.this.g != null) {
          int _size = TranslationDb_Impl.this.g.size();
          for (int _i = 0; _i < _size; _i++) {
            // callbacks do no work on create; each one is only required to be non-null
            Objects.requireNonNull(TranslationDb_Impl.this.g.get(_i));
          }
        }
      }

      @Override
      public void d(c.y.a.b_2 _db) {
        // a_4 is assigned before i(_db) runs and before any entry of g is handed _db.
        TranslationDb_Impl.this.a_4 = _db;
        TranslationDb_Impl.this.i(_db);
        if (TranslationDb_Impl.this.g != null) {
          int _size = TranslationDb_Impl.this.g.size();
          for (int _i = 0; _i < _size; _i++) {
            TranslationDb_Impl.this.g.get(_i).a(_db);
          }
        }
      }

      // Rebuilds the expected layout of each table and compares it with the live one. The first
      // table that differs throws IllegalStateException, and the tables after it are not checked.
      @Override
      public void h(c.y.a.b_2 _db) {
        // Capacity 10 rounds up to a 16-slot table with threshold 12, so the ten puts below never
        // resize.
        final HashMap<String, c.w.m.c_2.a> _columnsTranslationTable = new HashMap<String, c.w.m.c_2.a>(10);
        // The arguments follow the CREATE statement: true exactly for NOT NULL columns, and 1 only
        // for the primary key id.
        _columnsTranslationTable.put("id", new c.w.m.c_2.a("id", "INTEGER", true, 1));
        _columnsTranslationTable.put("inputLanguage", new c.w.m.c_2.a("inputLanguage", "TEXT", false, 0));
        _columnsTranslationTable.put("outputLanguage", new c.w.m.c_2.a("outputLanguage", "TEXT", false, 0));
        _columnsTranslationTable.put("inputStr", new c.w.m.c_2.a("inputStr", "TEXT", false, 0));
        _columnsTranslationTable.put("outputStr", new c.w.m.c_2.a("outputStr", "TEXT", false, 0));
        _columnsTranslationTable.put("isfav", new c.w.m.c_2.a("isfav", "INTEGER", true, 0));
        _columnsTranslationTable.put("sourceLanCode", new c.w.m.c_2.a("sourceLanCode", "TEXT", false, 0));
        _columnsTranslationTable.put("unique_iden", new c.w.m.c_2.a("unique_iden", "TEXT", false, 0));
        _columnsTranslationTable.put("destLanCode", new c.w.m.c_2.a("destLanCode", "TEXT", false, 0));
        _columnsTranslationTable.put("isChek", new c.w.m.c_2.a("isChek", "INTEGER", true, 0));
        // Both sets are empty because the CREATE statement declares no foreign keys or indices.
        // Adding one means adding it here too.
        final HashSet<c.w.m.c_2.b_2> _foreignKeysTranslationTable = new HashSet<c.w.m.c_2.b_2>(0);
        final HashSet<c.w.m.c_2.d_2> _indicesTranslationTable = new HashSet<c.w.m.c_2.d_2>(0);
        final c.w.m.c_2 _infoTranslationTable = new c.w.m.c_2("TranslationTable", _columnsTranslationTable, _foreignKeysTranslationTable, _indicesTranslationTable);
        final c.w.m.c_2 _existingTranslationTable = c.w.m.c_2.a(_db, "TranslationTable");
        // A migration that leaves extra, missing or retyped columns fails here, before any DAO
        // query runs.
        if (! _infoTranslationTable.equals(_existingTranslationTable)) {
          throw new IllegalStateException("Migration didn't properly handle TranslationTable(com.alvolor.languagetranslator.freetranslation.database.entity.TranslationTable).\n"
                  + " Expected:\n" + _infoTranslationTable + "\n"
                  + " Found:\n" + _existingTranslationTable);
        }
        // Capacity 12 also rounds to 16 with threshold 12; twelve entries never exceed it, so no
        // resize occurs.
        final HashMap<String, c.w.m.c_2.a> _columnsConversationModel = new HashMap<String, c.w.m.c_2.a>(12);
        _columnsConversationModel.put("id", new c.w.m.c_2.a("id", "INTEGER", true, 1));
        _columnsConversationModel.put("inputWord", new c.w.m.c_2.a("inputWord", "TEXT", false, 0));
        _columnsConversationModel.put("translatedWord", new c.w.m.c_2.a("translatedWord", "TEXT", false, 0));
        _columnsConversationModel.put("origin", new c.w.m.c_2.a("origin", "TEXT", false, 0));
        _columnsConversationModel.put("translatedWordLangCode", new c.w.m.c_2.a("translatedWordLangCode", "TEXT", false, 0));
        _columnsConversationModel.put("translatedWordLangName", new c.w.m.c_2.a("translatedWordLangName", "TEXT", false, 0));
        _columnsConversationModel.put("translatedWordCountryCode", new c.w.m.c_2.a("translatedWordCountryCode", "TEXT", false, 0));
        _columnsConversationModel.put("inputWordLangCode", new c.w.m.c_2.a("inputWordLangCode", "TEXT", false, 0));
        _columnsConversationModel.put("inputWordLangName", new c.w.m.c_2.a("inputWordLangName", "TEXT", false, 0));
        _columnsConversationModel.put("inputWordCountryCode", new c.w.m.c_2.a("inputWordCountryCode", "TEXT", false, 0));
        _columnsConversationModel.put("speaking", new c.w.m.c_2.a("speaking", "INTEGER", true, 0));
        _columnsConversationModel.put("groupPair", new c.w.m.c_2.a("groupPair", "TEXT", false, 0));
        final HashSet<c.w.m.c_2.b_2> _foreignKeysConversationModel = new HashSet<c.w.m.c_2.b_2>(0);
        final HashSet<c.w.m.c_2.d_2> _indicesConversationModel = new HashSet<c.w.m.c_2.d_2>(0);
        final c.w.m.c_2 _infoConversationModel = new c.w.m.c_2("ConversationModel", _columnsConversationModel, _foreignKeysConversationModel, _indicesConversationModel);
        final c.w.m.c_2 _existingConversationModel = c.w.m.c_2.a(_db, "ConversationModel");
        if (! _infoConversationModel.equals(_existingConversationModel)) {
          throw new IllegalStateException("Migration didn't properly handle ConversationModel(com.alvolor.languagetranslator.freetranslation.database.entity.ConversationModel).\n"
                  + " Expected:\n" + _infoConversationModel + "\n"
                  + " Found:\n" + _existingConversationModel);
        }
        // Capacity 3 rounds to 4 with threshold 3; three entries stay within it.
        final HashMap<String, c.w.m.c_2.a> _columnsSavedConversation = new HashMap<String, c.w.m.c_2.a>(3);
        // personName is the primary key, and it and totalChat are the NOT NULL columns.
        _columnsSavedConversation.put("personName", new c.w.m.c_2.a("personName", "TEXT", true, 1));
        _columnsSavedConversation.put("conversationList", new c.w.m.c_2.a("conversationList", "TEXT", false, 0));
        _columnsSavedConversation.put("totalChat", new c.w.m.c_2.a("totalChat", "INTEGER", true, 0));
        final HashSet<c.w.m.c_2.b_2> _foreignKeysSavedConversation = new HashSet<c.w.m.c_2.b_2>(0);
        final HashSet<c.w.m.c_2.d_2> _indicesSavedConversation = new HashSet<c.w.m.c_2.d_2>(0);
        final c.w.m.c_2 _infoSavedConversation = new c.w.m.c_2("savedConversation", _columnsSavedConversation, _foreignKeysSavedConversation, _indicesSavedConversation);
        final c.w.m.c_2 _existingSavedConversation = c.w.m.c_2.a(_db, "savedConversation");
        if (! _infoSavedConversation.equals(_existingSavedConversation)) {
          throw new IllegalStateException("Migration didn't properly handle savedConversation(com.alvolor.languagetranslator.freetranslation.database.entity.SavedChat).\n"
                  + " Expected:\n" + _infoSavedConversation + "\n"
                  + " Found:\n" + _existingSavedConversation);
        }
      }
    }, "1bb3b65ce58f89da4dbba5da5ead9659", "cd73f116e956faa11063798a794d1925");
    // A null context throws IllegalArgumentException before configuration.a.a is reached, so
    // nothing is opened.
    final Context _context = configuration.b;
    final String _name = configuration.c;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final c.y.a.c_2.b_2 _sqliteConfig = new c.y.a.c_2.b_2(_context,_name,_openHelper,false);
    return configuration.a.a(_sqliteConfig);
  }

  @Override
  public f_2 e() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    Map<String, Set<String>> _imap = Collections.emptyMap();

    // Names the same three tables that a() creates and b() drops; keep all three lists in step.
    return new f_2(this, _shadowTablesMap, _imap, "TranslationTable","ConversationModel","savedConversation");
  }

  @Override
  public TranslationDao getTranslationDao() {
    // Double-checked creation: the volatile read skips the lock once the DAO exists, and the lock
    // makes only one TranslationDaoImpl per database.
    if (translationDao != null) {
      return translationDao;
    } else {
      synchronized(this) {
        // Re-checked under the lock because another thread may have assigned the field after the
        // first check.
        if(translationDao == null) {
          translationDao = new TranslationDaoImpl(this);
        }
        return translationDao;
      }
    }
  }

  @Override
  public ConversationDao getConversationDao() {
    // Same double-checked pattern as getTranslationDao, for ConversationDaoImpl.
    if (conversationDao != null) {
      return conversationDao;
    } else {
      synchronized(this) {
        if(conversationDao == null) {
          conversationDao = new ConversationDaoImpl(this);
        }
        return conversationDao;
      }
    }
  }

  @Override
  public SavedChatDao getSavedConversationDao() {
    // Same double-checked pattern as getTranslationDao, for SavedChatDaoImpl.
    if (savedConversationDao != null) {
      return savedConversationDao;
    } else {
      synchronized(this) {
        if(savedConversationDao == null) {
          savedConversationDao = new SavedChatDaoImpl(this);
        }
        return savedConversationDao;
      }
    }
  }
}
