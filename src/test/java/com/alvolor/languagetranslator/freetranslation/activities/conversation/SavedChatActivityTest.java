/*
 * Drives the saved-chats screen under Robolectric against the app's real database. Helpers insert
 * rows through the DAO's insertion adapter, open the screen and wait until its adapter matches the
 * table, then lay out and tap rows. The tests cover deleting one row, deleting a multi-row
 * selection, and deleting everything; other tests reuse tapInSavedChats to reach the conversation
 * screen. Every assertion about what is stored rereads the savedConversation table with SQL, so it
 * checks what the activity actually wrote rather than what its adapter shows.
 */
package com.alvolor.languagetranslator.freetranslation.activities.conversation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.database.TranslationDb;
import com.alvolor.languagetranslator.freetranslation.database.entity.SavedChat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.database.dao.SavedChatDaoImpl;
import app.testing.Await;

/** The saved-chats screen: list, open, select and delete. */
@RunWith(RobolectricTestRunner.class)
public class SavedChatActivityTest {

    /**
     * Reads the table directly, sorted by personName, so the result is independent of the
     * adapter's order; try-with-resources closes the cursor even when an assertion fails mid-read.
     */
    static List<SavedChat> savedChats() {
        List<SavedChat> chats = new ArrayList<>();
        try (Cursor c = TranslationDb.getDatabase(RuntimeEnvironment.getApplication())
                .query("SELECT personName, conversationList, totalChat FROM savedConversation ORDER BY personName", null)) {
            while (c.moveToNext()) chats.add(new SavedChat(c.getString(0), c.getString(1), c.getInt(2)));
        }
        return chats;
    }

    private static SavedChatActivity openSavedChats() throws InterruptedException {
        SavedChatActivity activity = Robolectric.buildActivity(SavedChatActivity.class).setup().get();
        // Both clauses are needed: with no saved chats the count check passes at once (0 == 0), so
        // the differing visibilities of the empty message and the list show the screen has settled
        // on one of them.
        Await.until(() -> activity.adapter.getItemCount() == savedChats().size()
                && activity.findViewById(R.id.tv_no_saved_chat).getVisibility() != activity.findViewById(R.id.rv_saved_chat).getVisibility());
        return activity;
    }

    private static View row(SavedChatActivity activity, int position) {
        // findViewHolderForAdapterPosition only finds holders that have been laid out, so the list
        // is laid out first; an off-screen position would give null here.
        RecyclerView recycler = ConversationActivityTest.laidOut(activity, R.id.rv_saved_chat);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a saved chat's row and answers the conversation screen it starts. */
    static Intent tapInSavedChats(int position) throws InterruptedException {
        SavedChatActivity activity = openSavedChats();
        row(activity, position).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The origin extra "conversation_list" marks a start from this list; the home tile sends
        // "conversation_main" instead.
        assertEquals(ConversationActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("conversation_list", started.getStringExtra("conversation_origin"));
        return started;
    }

    private static void save(String name) {
        // The cast reaches the generated insertionAdapter, so rows are written synchronously on
        // the test thread before the activity queries them; totalChat 0 is what later shows as
        // "Messages: 0".
        SavedChatDaoImpl dao = (SavedChatDaoImpl) TranslationDb.getDatabase(RuntimeEnvironment.getApplication()).getSavedConversationDao();
        dao.insertionAdapter.insert(new SavedChat(name, "{\"conversationList:\":[]}", 0));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void deletingOneChatRemovesOnlyThatChat() throws Exception {
        save("Anna");
        save("Ann");
        SavedChatActivity activity = openSavedChats();
        // Row 1 is "Ann", the second row inserted, although savedChats() sorts it first by name,
        // so the list follows insertion order. The prefix-sharing names check that delete removes
        // only the exact row.
        assertEquals("Ann", text(row(activity, 1), R.id.tv_label_chat_name));
        assertEquals("Messages: 0", text(row(activity, 1), R.id.tv_label_total_saved));

        row(activity, 1).findViewById(R.id.iv_delete_chat).performClick();
        // Deletion completes asynchronously, so the adapter count is awaited before the table is
        // reread.
        Await.until(() -> activity.adapter.getItemCount() == 1);
        assertEquals(1, savedChats().size());
        assertEquals("Anna", savedChats().get(0).getPersonName());
    }

    @Test
    public void selectedChatsAndThenAllChatsAreDeleted() throws Exception {
        save("Ann");
        save("Bob");
        save("Cid");
        SavedChatActivity activity = openSavedChats();

        // A long click enters selection mode, which swaps in the second toolbar; after that, a
        // plain click on row 2 adds it to the selection instead of opening it.
        row(activity, 1).performLongClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.toolbar_saved_second).getVisibility());
        assertEquals("1 selected", text(activity.getWindow().getDecorView(), R.id.tv_label_selected_chat_count));
        row(activity, 2).performClick();
        assertEquals("2 selected", text(activity.getWindow().getDecorView(), R.id.tv_label_selected_chat_count));
        activity.findViewById(R.id.iv_delete_selected_chats).performClick();
        // Bob and Cid were selected, so only Ann remains, and the first toolbar comes back once
        // selection ends.
        Await.until(() -> activity.adapter.getItemCount() == 1);
        assertEquals("Ann", savedChats().get(0).getPersonName());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.toolbar_saved_first).getVisibility());

        // Delete-all here needs no confirmation dialog; the wait is on the empty message because
        // the count check alone would not show that the screen had redrawn.
        activity.findViewById(R.id.iv_delete_all_saved_chat).performClick();
        Await.until(() -> activity.findViewById(R.id.tv_no_saved_chat).getVisibility() == View.VISIBLE);
        assertEquals(0, savedChats().size());
    }
}
