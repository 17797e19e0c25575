/*
 * Implements TranslationDb over SQLite at schema version 7. createOpenHelper wraps a delegate that
 * creates or drops the three app tables, records the schema hash, sets up the invalidation tracker
 * and callbacks on open, and checks each table's shape after a migration. The configured factory
 * then builds the helper that Room opens. createInvalidationTracker watches the same three tables.
 * Each DAO getter builds its implementation lazily, once per instance, and clearAllTables empties
 * every app table in one transaction before compacting the file.
 */
package com.alvolor.languagetranslator.freetranslation.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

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
   * Volatile so the unlocked null check in each getter sees a fully built DAO; each field is
   * written once, under the lock on this instance.
   */
  public volatile SavedChatDao savedConversationDao;

  public volatile TranslationDao translationDao;

  public volatile ConversationDao conversationDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 7 is the schema this code expects. RoomOpenHelper compares the hash stored in
    // room_master_table with the two hash strings passed after the delegate and refuses to open a
    // file that matches neither, so the hash inserted in createAllTables must equal the first of
    // them.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Used only for a brand-new file; an existing file reaches this shape through the
        // migrations in TranslationDb, and validateMigration checks that it did.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TranslationTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `inputLanguage` TEXT, `outputLanguage` TEXT, `inputStr` TEXT, `outputStr` TEXT, `isfav` INTEGER NOT NULL, `sourceLanCode` TEXT, `unique_iden` TEXT, `destLanCode` TEXT, `isChek` INTEGER NOT NULL)");
        // Column order differs from the migration's CREATE_CONVERSATION_MODEL, which is harmless
        // because validateMigration matches columns by name in a map.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ConversationModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `inputWord` TEXT, `translatedWord` TEXT, `origin` TEXT, `translatedWordLangCode` TEXT, `translatedWordLangName` TEXT, `translatedWordCountryCode` TEXT, `inputWordLangCode` TEXT, `inputWordLangName` TEXT, `inputWordCountryCode` TEXT, `speaking` INTEGER NOT NULL, `groupPair` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `savedConversation` (`personName` TEXT NOT NULL, `conversationList` TEXT, `totalChat` INTEGER NOT NULL, PRIMARY KEY(`personName`))");
        // Row 42 holds the identity hash that later opens read back and compare.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"1bb3b65ce58f89da4dbba5da5ead9659\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Leaves room_master_table in place; only the three app tables are removed.
        _db.execSQL("DROP TABLE IF EXISTS `TranslationTable`");
        _db.execSQL("DROP TABLE IF EXISTS `ConversationModel`");
        _db.execSQL("DROP TABLE IF EXISTS `savedConversation`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // When mCallbacks is null, the loop is skipped and nothing is required.
        if (TranslationDb_Impl.this.mCallbacks != null) {
          // Reads the size once and walks the list by index.
          int _size = TranslationDb_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            // callbacks do no work on create; each one is only required to be non-null
            Objects.requireNonNull(TranslationDb_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned before the tracker is set up and before any callback is handed _db.
        TranslationDb_Impl.this.mDatabase = _db;
        // Attaches the invalidation tracker to this connection before any callback can query
        // through it.
        TranslationDb_Impl.this.internalInitInvalidationTracker(_db);
        if (TranslationDb_Impl.this.mCallbacks != null) {
          int _size = TranslationDb_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            TranslationDb_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        // Runs after the migrations. For each table it builds the expected TableInfo and compares
        // it with TableInfo.read from the file. For example, if unique_iden had not been added,
        // the read map would lack it, equals would fail, and opening would stop with both shapes
        // in the message.
        final HashMap<String, TableInfo.Column> _columnsTranslationTable = new HashMap<String, TableInfo.Column>(10);
        // Arguments are name, type affinity, NOT NULL, and position in the primary key, where 0
        // means not part of it; id is NOT NULL and the sole key column.
        _columnsTranslationTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTranslationTable.put("inputLanguage", new TableInfo.Column("inputLanguage", "TEXT", false, 0));
        _columnsTranslationTable.put("outputLanguage", new TableInfo.Column("outputLanguage", "TEXT", false, 0));
        _columnsTranslationTable.put("inputStr", new TableInfo.Column("inputStr", "TEXT", false, 0));
        _columnsTranslationTable.put("outputStr", new TableInfo.Column("outputStr", "TEXT", false, 0));
        _columnsTranslationTable.put("isfav", new TableInfo.Column("isfav", "INTEGER", true, 0));
        _columnsTranslationTable.put("sourceLanCode", new TableInfo.Column("sourceLanCode", "TEXT", false, 0));
        _columnsTranslationTable.put("unique_iden", new TableInfo.Column("unique_iden", "TEXT", false, 0));
        _columnsTranslationTable.put("destLanCode", new TableInfo.Column("destLanCode", "TEXT", false, 0));
        _columnsTranslationTable.put("isChek", new TableInfo.Column("isChek", "INTEGER", true, 0));
        // No foreign keys or indices are expected, so a migrated file with either would also fail
        // the comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTranslationTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTranslationTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTranslationTable = new TableInfo("TranslationTable", _columnsTranslationTable, _foreignKeysTranslationTable, _indicesTranslationTable);
        final TableInfo _existingTranslationTable = TableInfo.read(_db, "TranslationTable");
        // Throwing here aborts the open rather than letting DAOs run against a mismatched table.
        if (! _infoTranslationTable.equals(_existingTranslationTable)) {
          throw new IllegalStateException("Migration didn't properly handle TranslationTable(com.alvolor.languagetranslator.freetranslation.database.entity.TranslationTable).\n"
                  + " Expected:\n" + _infoTranslationTable + "\n"
                  + " Found:\n" + _existingTranslationTable);
        }
        // Twelve columns, matching both CREATE_CONVERSATION_MODEL and createAllTables by name,
        // type and key.
        final HashMap<String, TableInfo.Column> _columnsConversationModel = new HashMap<String, TableInfo.Column>(12);
        _columnsConversationModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsConversationModel.put("inputWord", new TableInfo.Column("inputWord", "TEXT", false, 0));
        _columnsConversationModel.put("translatedWord", new TableInfo.Column("translatedWord", "TEXT", false, 0));
        _columnsConversationModel.put("origin", new TableInfo.Column("origin", "TEXT", false, 0));
        _columnsConversationModel.put("translatedWordLangCode", new TableInfo.Column("translatedWordLangCode", "TEXT", false, 0));
        _columnsConversationModel.put("translatedWordLangName", new TableInfo.Column("translatedWordLangName", "TEXT", false, 0));
        _columnsConversationModel.put("translatedWordCountryCode", new TableInfo.Column("translatedWordCountryCode", "TEXT", false, 0));
        _columnsConversationModel.put("inputWordLangCode", new TableInfo.Column("inputWordLangCode", "TEXT", false, 0));
        _columnsConversationModel.put("inputWordLangName", new TableInfo.Column("inputWordLangName", "TEXT", false, 0));
        _columnsConversationModel.put("inputWordCountryCode", new TableInfo.Column("inputWordCountryCode", "TEXT", false, 0));
        _columnsConversationModel.put("speaking", new TableInfo.Column("speaking", "INTEGER", true, 0));
        _columnsConversationModel.put("groupPair", new TableInfo.Column("groupPair", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConversationModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConversationModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConversationModel = new TableInfo("ConversationModel", _columnsConversationModel, _foreignKeysConversationModel, _indicesConversationModel);
        final TableInfo _existingConversationModel = TableInfo.read(_db, "ConversationModel");
        if (! _infoConversationModel.equals(_existingConversationModel)) {
          throw new IllegalStateException("Migration didn't properly handle ConversationModel(com.alvolor.languagetranslator.freetranslation.database.entity.ConversationModel).\n"
                  + " Expected:\n" + _infoConversationModel + "\n"
                  + " Found:\n" + _existingConversationModel);
        }
        final HashMap<String, TableInfo.Column> _columnsSavedConversation = new HashMap<String, TableInfo.Column>(3);
        // personName is the key, so a saved conversation is unique per name and cannot be null.
        _columnsSavedConversation.put("personName", new TableInfo.Column("personName", "TEXT", true, 1));
        _columnsSavedConversation.put("conversationList", new TableInfo.Column("conversationList", "TEXT", false, 0));
        _columnsSavedConversation.put("totalChat", new TableInfo.Column("totalChat", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSavedConversation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSavedConversation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSavedConversation = new TableInfo("savedConversation", _columnsSavedConversation, _foreignKeysSavedConversation, _indicesSavedConversation);
        final TableInfo _existingSavedConversation = TableInfo.read(_db, "savedConversation");
        if (! _infoSavedConversation.equals(_existingSavedConversation)) {
          throw new IllegalStateException("Migration didn't properly handle savedConversation(com.alvolor.languagetranslator.freetranslation.database.entity.SavedChat).\n"
                  + " Expected:\n" + _infoSavedConversation + "\n"
                  + " Found:\n" + _existingSavedConversation);
        }
      }
    }, "1bb3b65ce58f89da4dbba5da5ead9659", "cd73f116e956faa11063798a794d1925");
    // A null context throws IllegalArgumentException before the factory is reached, so
    // nothing is opened.
    final Context _context = configuration.context;
    final String _name = configuration.name;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The two false flags keep the file in the normal databases directory and do not allow data to
    // be lost during recovery.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context,_name,_openHelper,false,false);
    // The factory from the configuration builds the helper; the file is opened only when a
    // database is first requested from it.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views, so both maps are empty and only the named tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    Map<String, Set<String>> _imap = Collections.emptyMap();

    // The three tables that createAllTables creates and dropAllTables drops; keep the lists in step.
    return new InvalidationTracker(this, _shadowTablesMap, _imap, "TranslationTable","ConversationModel","savedConversation");
  }

  @Override
  public TranslationDao getTranslationDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the recheck
    // under the lock keeps two racing threads from building two DAOs.
    if (translationDao != null) {
      return translationDao;
    } else {
      synchronized(this) {
        if(translationDao == null) {
          translationDao = new TranslationDaoImpl(this);
        }
        return translationDao;
      }
    }
  }

  @Override
  public ConversationDao getConversationDao() {
    // Same lazy pattern as getTranslationDao, for the conversation DAO.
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
    // Same lazy pattern, for the saved conversation DAO.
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

  @Override
  public void clearAllTables() {
    // Empties the three app tables in one transaction; room_master_table stays.
    assertNotMainThread();
    // Opens the file if it is not open yet, running create or migration first.
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    try {
      // Goes through RoomDatabase so the invalidation tracker records the deletes and observers of
      // these tables are notified.
      beginTransaction();
      // No foreign keys link the tables, so the delete order does not matter.
      _db.execSQL("DELETE FROM `TranslationTable`");
      _db.execSQL("DELETE FROM `ConversationModel`");
      _db.execSQL("DELETE FROM `savedConversation`");
      setTransactionSuccessful();
    } finally {
      // Commits if setTransactionSuccessful was reached; otherwise the deletes roll back.
      endTransaction();
      // A full checkpoint moves the write-ahead log into the main file so that VACUUM can shrink
      // it; the result cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, and an outer transaction from the caller may
      // still be open after this nested one ends.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
