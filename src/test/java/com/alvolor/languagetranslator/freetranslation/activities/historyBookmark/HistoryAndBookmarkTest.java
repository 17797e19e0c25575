/*
 * Checks the history and bookmark screens against rows inserted into TranslationTable, reading the
 * table back with SQL after every change. History lists every row, newest first; bookmarks list
 * only favourite rows. Both support removing a selection and a delete-all behind a confirmation
 * dialog, and bookmarks also have a per-row delete icon. HistoryActivity is opened through the
 * intent that LanguageUtils.openHistory starts, so that its origin extra is returned along with a
 * tapped entry. A tap outside selection mode finishes either screen with RESULT_OK and the entry
 * parcelled under "detail_object".
 */
package com.alvolor.languagetranslator.freetranslation.activities.historyBookmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.database.TranslationDb;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.database.dao.TranslationDaoImpl;
import app.helpers.LanguageUtils;
import app.testing.Await;
import app.translation.model.TranslationEntity;

/** The history and bookmark lists over the app database. */
@RunWith(RobolectricTestRunner.class)
public class HistoryAndBookmarkTest {
    /**
     * Assigned in setUp before each test; store() and stored() share it.
     */
    private TranslationDb db;

    @Before
    public void setUp() {
        db = TranslationDb.getDatabase(RuntimeEnvironment.getApplication());
    }

    /**
     * The unique id is built as "en" + text + "fr", for example "enonefr", so every stored row
     * differs.
     */
    private void store(String text, String translation, boolean favourite) {
        ((TranslationDaoImpl) db.getTranslationDao()).insert(
                new TranslationEntity("en", "fr", text, translation, "en-US", "fr-FR", "en" + text + "fr", favourite));
    }

    /** Input texts of the stored rows, oldest first, with a star on favourites. */
    private List<String> stored() {
        // Ordering by id gives insertion order, for example ["one", "two*"] after storing one and
        // then a favourite two.
        List<String> rows = new ArrayList<>();
        try (Cursor cursor = db.query("SELECT inputStr, isfav FROM TranslationTable ORDER BY id", null)) {
            while (cursor.moveToNext()) rows.add(cursor.getString(0) + (cursor.getInt(1) == 1 ? "*" : ""));
        }
        return rows;
    }

    /** Waits for the list to show this many rows, then lays it out. */
    private RecyclerView rows(Activity activity, int listId, int count) throws InterruptedException {
        RecyclerView list = activity.findViewById(listId);
        // Waiting on the adapter count comes before layout, so the children match the new data; a
        // count of 0 is used to wait for a list to empty.
        Await.until(() -> list.getAdapter().getItemCount() == count);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static String input(RecyclerView list, int position) {
        // Child index matches list position only while the list is laid out from its top, which
        // rows() ensures.
        return ((TextView) list.getChildAt(position).findViewById(R.id.tv_history_input)).getText().toString();
    }

    /**
     * Delete-all asks for confirmation; this presses the positive button of the most recently
     * shown dialog.
     */
    private static void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private HistoryActivity openHistory() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LanguageUtils.openHistory(caller, "source_history");
        // openHistory starts for result with request code 12, the same code the home drawer's
        // history row uses.
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(12, started.requestCode);
        return Robolectric.buildActivity(HistoryActivity.class, started.intent).setup().get();
    }

    @Test
    public void historyListsEntriesDeletesSelectedThenAll() throws Exception {
        store("one", "un", false);
        store("two", "deux", true);
        store("three", "trois", false);
        HistoryActivity activity = openHistory();
        RecyclerView list = rows(activity, R.id.rv_history, 3);
        assertEquals(View.GONE, activity.findViewById(R.id.tv_no_history).getVisibility());
        // The newest row comes first, so child 0 is "three", and that is the row long-clicked and
        // then deleted below.
        assertEquals("three", input(list, 0));

        list.getChildAt(0).performLongClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_selection_history).getVisibility());
        assertEquals("1 selected", ((TextView) activity.findViewById(R.id.tv_selected_count_history)).getText().toString());
        activity.findViewById(R.id.btn_delete_selected_history).performClick();
        list = rows(activity, R.id.rv_history, 2);
        assertEquals(Arrays.asList("one", "two*"), stored());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_selection_history).getVisibility());

        // Delete-all also removes the favourite "two", and the empty message appears.
        activity.findViewById(R.id.btn_delete_all_history).performClick();
        confirmDialog();
        rows(activity, R.id.rv_history, 0);
        assertTrue(stored().isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_history).getVisibility());
    }

    @Test
    public void historyStarIsSavedAndTapReturnsEntryOnlyOutsideSelection() throws Exception {
        store("one", "un", false);
        store("two", "deux", false);
        HistoryActivity activity = openHistory();
        RecyclerView list = rows(activity, R.id.rv_history, 2);
        // Holds the adapter's current items so that the wait below can tell when a new list has
        // replaced them after the star change.
        Object shown = activity.adapter.items;
        // History is newest first, so child 1 is "one", and starring it stores "one*".
        list.getChildAt(1).findViewById(R.id.iv_favorite_history).performClick();
        assertEquals(Arrays.asList("one*", "two"), stored());
        Await.until(() -> activity.adapter.items != shown);

        // While selecting, a tap selects another row; cancel leaves selection mode.
        list.getChildAt(0).performLongClick();
        list.getChildAt(1).performClick();
        assertEquals("2 selected", ((TextView) activity.findViewById(R.id.tv_selected_count_history)).getText().toString());
        activity.findViewById(R.id.btn_clear_selection_history).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_title_history).getVisibility());
        assertEquals(Arrays.asList("one*", "two"), stored());

        // The list is laid out again after selection mode ends, before the tap that should now
        // return an entry.
        list = rows(activity, R.id.rv_history, 2);
        // Child 1 is "one"; the returned entry carries its output "un", the favourite flag set
        // earlier, and the origin given to openHistory.
        list.getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        TranslationEntity entry = result.getParcelableExtra("detail_object");
        assertEquals("un", entry.outputText);
        assertTrue(entry.favorite);
        assertEquals("source_history", result.getStringExtra("origin"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bookmarksListOnlyFavouritesAndTapReturnsEntry() throws Exception {
        store("one", "un", false);
        store("two", "deux", true);
        store("three", "trois", true);
        BookmarkActivity activity = Robolectric.buildActivity(BookmarkActivity.class).setup().get();
        // Only the three favourites "two", "three" and "four" qualify, so the list shows two rows
        // here, "three" above "two", newest first.
        RecyclerView list = rows(activity, R.id.rv_bookmark, 2);
        assertEquals("three", input(list, 0));
        assertEquals("two", input(list, 1));

        list.getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        TranslationEntity entry = shadowOf(activity).getResultIntent().getParcelableExtra("detail_object");
        assertEquals("deux", entry.outputText);
    }

    @Test
    public void bookmarkDeleteIconSelectionAndDeleteAllRemoveOnlyFavourites() throws Exception {
        store("one", "un", false);
        store("two", "deux", true);
        store("three", "trois", true);
        store("four", "quatre", true);
        BookmarkActivity activity = Robolectric.buildActivity(BookmarkActivity.class).setup().get();
        RecyclerView list = rows(activity, R.id.rv_bookmark, 3);
        // Child 0 is "four", the newest favourite; the table afterwards lacks it entirely, so the
        // icon deletes the row rather than clearing its star.
        list.getChildAt(0).findViewById(R.id.iv_delete_history).performClick();
        list = rows(activity, R.id.rv_bookmark, 2);
        assertEquals(Arrays.asList("one", "two*", "three*"), stored());

        list.getChildAt(0).performLongClick();
        list = rows(activity, R.id.rv_bookmark, 2);
        // The long click marks "three" as selected, and deleting the selection removes it from the
        // table.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.iv_bookmark_selected).getVisibility());
        activity.findViewById(R.id.btn_delete_selected_bookmark).performClick();
        rows(activity, R.id.rv_bookmark, 1);
        assertEquals(Arrays.asList("one", "two*"), stored());

        activity.findViewById(R.id.btn_delete_all_bookmark).performClick();
        confirmDialog();
        rows(activity, R.id.rv_bookmark, 0);
        // Delete-all on bookmarks removes only favourites, so the plain row "one" survives.
        assertEquals(Arrays.asList("one"), stored());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_bookmark).getVisibility());
    }
}
