/*
 * Tests the Room database behind TranslationDb: the translation, conversation and saved-chat DAOs,
 * the LiveData readers built on them, and migrations from older on-disk schemas.
 * TranslationDb.INSTANCE is the cached singleton that getDatabase fills. setUp clears it so each
 * test opens its own database, and tearDown closes and clears it so no later test reuses a closed
 * instance. LiveData queries run on Room's query executor, so reads go through await, which idles
 * the main looper until the observed value meets a condition.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.room.RoomSQLiteQuery;

import com.alvolor.languagetranslator.freetranslation.database.TranslationDb;
import com.alvolor.languagetranslator.freetranslation.database.entity.ConversationModel;
import com.alvolor.languagetranslator.freetranslation.database.entity.SavedChat;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import app.cache.viewmodel.SavedChatViewModel;
import app.database.dao.ConversationDaoImpl;
import app.database.dao.ConversationLiveData;
import app.database.dao.SavedChatDaoImpl;
import app.database.dao.SavedChatLiveData;
import app.database.dao.TranslationDaoImpl;
import app.translation.model.TranslationEntity;

/** The app database through TranslationDb.getDatabase, its DAOs and its LiveData readers. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    private Application app;
    private TranslationDb db;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TranslationDb.INSTANCE = null;
    }

    @After
    public void tearDown() {
        if (TranslationDb.INSTANCE != null) TranslationDb.INSTANCE.close();
        TranslationDb.INSTANCE = null;
    }

    /** Observes data and idles the main looper until a value matches (the reads run on Room's executor). */
    private static <T> T await(LiveData<T> data, Predicate<T> until) throws InterruptedException {
        // A one-element array lets the observer lambda store the latest value.
        Object[] last = new Object[1];
        Observer<T> observer = value -> last[0] = value;
        // observeForever makes the LiveData active without a lifecycle owner; Room starts the
        // query only while the LiveData is active.
        data.observeForever(observer);
        try {
            // Polls for up to ten seconds, sleeping 10 ms each round, because the query result is
            // posted back to the main looper from another thread.
            for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
                shadowOf(Looper.getMainLooper()).idle();
                @SuppressWarnings("unchecked") T value = (T) last[0];
                // A null value (nothing emitted yet) or one that fails the test keeps the loop
                // going: waiting for two rows ignores an earlier emission with one.
                if (value != null && until.test(value)) return value;
            }
        } finally {
            // Removed in finally so that a failed wait does not leave the observer attached for a
            // later await on the same LiveData.
            data.removeObserver(observer);
        }
        // fail throws, so the null return is never reached.
        fail("LiveData never matched; last value " + last[0]);
        return null;
    }

    private static TranslationEntity entity(String text, String translation) {
        // The last argument is the unique id "en" + text + "fr": entity("hello", ...) gets
        // "enhellofr", the key that isFavorite and updateFavoriteByUniqueId take.
        return new TranslationEntity("en", "fr", text, translation, "en-US", "fr-FR", "en" + text + "fr", false);
    }

    @Test
    public void translationIsStoredFavouredAndDeleted() throws Exception {
        db = TranslationDb.getDatabase(app);
        TranslationDaoImpl dao = (TranslationDaoImpl) db.getTranslationDao();
        dao.insert(entity("hello", "bonjour"));
        dao.insert(entity("cat", "chat"));
        // New rows start as non-favourites because entity passes false.
        assertFalse(dao.isFavorite("enhellofr"));

        dao.updateFavoriteByUniqueId(true, "enhellofr");
        assertTrue(dao.isFavorite("enhellofr"));
        assertFalse(dao.isFavorite("encatfr"));

        LiveData<List<TranslationEntity>> recent = dao.loadRecentTranslations(10);
        List<TranslationEntity> rows = await(recent, list -> list.size() == 2);
        // Rows come newest first: "cat" was inserted after "hello", so it is at index 0.
        assertEquals("chat", rows.get(0).outputText);
        TranslationEntity hello = rows.get(1);
        assertEquals("bonjour", hello.outputText);
        assertEquals("fr-FR", hello.destLanguageCode);
        assertTrue(hello.favorite);

        // Clearing by row id reaches the same row that was marked by unique id.
        dao.updateFavoriteById(false, hello.id);
        assertFalse(dao.isFavorite("enhellofr"));
        dao.delete(hello);
        // The same LiveData emits again after the delete; waiting for one row shows the delete
        // reached it.
        rows = await(recent, list -> list.size() == 1);
        assertEquals("cat", rows.get(0).inputText);
    }

    @Test
    public void recentTranslationsAreTheNewestTen() throws Exception {
        db = TranslationDb.getDatabase(app);
        TranslationDaoImpl dao = (TranslationDaoImpl) db.getTranslationDao();
        for (int i = 1; i <= 12; i++) dao.insert(entity("word" + i, "mot" + i));
        List<TranslationEntity> rows = await(dao.loadRecentTranslations(10), list -> !list.isEmpty());
        assertEquals(10, rows.size());
        // With twelve inserts and a limit of ten, word12 is first and word3 is last; word1 and
        // word2 fall outside the limit.
        assertEquals("word12", rows.get(0).inputText);
        assertEquals("word3", rows.get(9).inputText);
    }

    @Test
    public void conversationAndSavedChatAreStoredReadAndDeleted() throws Exception {
        db = TranslationDb.getDatabase(app);
        ConversationDaoImpl conversations = (ConversationDaoImpl) db.getConversationDao();
        ConversationModel turn = new ConversationModel();
        turn.setInputWord("good morning");
        turn.setTranslatedWord("buenos dias");
        turn.setOrigin("from");
        turn.setInputWordLangCode("en");
        turn.setTranslatedWordLangCode("es");
        // The write goes through the DAO's insertion adapter inside a transaction opened by
        // runInTransaction.
        db.runInTransaction(() -> conversations.insertionAdapter.insert(turn));

        // The reader is built directly on the DAO with a raw query that takes no arguments, hence
        // the 0.
        LiveData<List<ConversationModel>> turns = new ConversationLiveData(conversations, db.getQueryExecutor(),
                RoomSQLiteQuery.acquire("SELECT * FROM ConversationModel", 0)).getLiveData();
        ConversationModel stored = await(turns, list -> list.size() == 1).get(0);
        assertEquals("buenos dias", stored.getTranslatedWord());
        assertEquals("es", stored.getTranslatedWordLangCode());
        // The id is assigned by the database on insert, so it is above zero.
        assertTrue(stored.getId() > 0);

        // Saved as SaveChatClickListener does: the turns as Gson JSON under "conversationList:".
        String json = new Gson().toJson(Collections.singletonMap("conversationList:", Collections.singletonList(stored)));
        SavedChatDaoImpl chats = (SavedChatDaoImpl) db.getSavedConversationDao();
        db.runInTransaction(() -> chats.insertionAdapter.insert(new SavedChat("Ana", json, 1)));
        LiveData<List<SavedChat>> saved = new SavedChatLiveData(chats, db.getQueryExecutor(),
                RoomSQLiteQuery.acquire("SELECT * FROM savedConversation ", 0)).getLiveData();
        SavedChat chat = await(saved, list -> list.size() == 1).get(0);
        assertEquals("Ana", chat.getPersonName());
        assertEquals(1, chat.getTotalChat());
        // Round trip: the stored text parses back to an object whose "conversationList:" array
        // yields the turn again.
        JsonObject back = new Gson().fromJson(chat.getConversationList(), JsonObject.class);
        ConversationModel again = new Gson().fromJson(back.getAsJsonArray("conversationList:").get(0), ConversationModel.class);
        assertEquals("good morning", again.getInputWord());
        assertEquals("from", again.getOrigin());

        db.getConversationDao().delete(stored);
        // The turns LiveData follows its table, so it emits an empty list after the delete.
        await(turns, List::isEmpty);
        // Deleting by person name through the view model must empty the saved-chat table.
        new SavedChatViewModel(app).deleteByName("Ana");
        await(saved, List::isEmpty);
    }

    /** Writes an older database with one stored translation and the given extra tables, then opens it. */
    private void openOldDatabase(int version, String... tables) {
        // The databases directory may not exist before any database has been opened, so it is
        // created first.
        app.getDatabasePath("myTranslationTable").getParentFile().mkdirs();
        // The old file is written with plain SQLite before getDatabase runs, so Room finds an
        // older schema and must migrate it; the try block closes the file before Room opens it.
        try (SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("myTranslationTable"), null)) {
            old.execSQL("CREATE TABLE `TranslationTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `inputLanguage` TEXT, `outputLanguage` TEXT, `inputStr` TEXT, `outputStr` TEXT, `isfav` INTEGER NOT NULL, `sourceLanCode` TEXT, `destLanCode` TEXT, `isChek` INTEGER NOT NULL)");
            old.execSQL("INSERT INTO TranslationTable (inputLanguage, outputLanguage, inputStr, outputStr, isfav, isChek) VALUES ('en', 'de', 'tree', 'Baum', 1, 0)");
            // Extra tables let a test reproduce a version that already had them, as the version 4
            // test does with ChatMessage.
            for (String table : tables) old.execSQL("CREATE TABLE " + table + " (id INTEGER PRIMARY KEY)");
            // setVersion writes user_version, which Room reads to choose the migrations to run.
            old.setVersion(version);
        }
        // Opening runs the migrations from the given version up to the current one.
        db = TranslationDb.getDatabase(app);
    }

    @Test
    public void versionFourDatabaseIsMigratedThroughFiveAndSix() {
        openOldDatabase(4, "ChatMessage");
        // Selecting unique_iden fails unless the migration added that column; the old row must
        // still be there.
        try (Cursor c = db.query("SELECT outputStr, unique_iden FROM TranslationTable", null)) {
            assertTrue(c.moveToFirst());
            assertEquals("Baum", c.getString(0));
        }
        // The count query succeeds only if migration created the ConversationModel table.
        try (Cursor c = db.query("SELECT count(*) FROM ConversationModel", null)) {
            assertTrue(c.moveToFirst());
        }
    }

    @Test
    public void versionThreeDatabaseIsMigratedKeepingItsRows() throws Exception {
        openOldDatabase(3);
        try (Cursor c = db.query("SELECT outputStr, isfav, unique_iden FROM TranslationTable", null)) {
            assertTrue(c.moveToFirst());
            assertEquals("Baum", c.getString(0));
            // The favourite flag written as 1 survives the migration.
            assertEquals(1, c.getInt(1));
        }
        SavedChatDaoImpl chats = (SavedChatDaoImpl) db.getSavedConversationDao();
        // Inserting into savedConversation shows the version 3 migration created that table.
        db.runInTransaction(() -> chats.insertionAdapter.insert(new SavedChat("Tom", "{}", 0)));
        try (Cursor c = db.query("SELECT personName FROM savedConversation", null)) {
            assertTrue(c.moveToFirst());
            assertEquals("Tom", c.getString(0));
        }
    }
}
