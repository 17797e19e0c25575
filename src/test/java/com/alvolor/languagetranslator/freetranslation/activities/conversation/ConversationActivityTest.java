/*
 * Drives the conversation screen, where each speaker taps a mic and the recognizer's phrase is
 * translated through the rule's server. The result is stored as a ConversationModel row, shown as
 * a bubble and spoken by text-to-speech. setUp stores the language pair that the screen reads when
 * it opens. say() plays one recognizer round trip, insertTurn() seeds rows before a screen opens,
 * and storedTurns() reads the table back in id order. The tests cover spoken bubbles, a failing
 * server, saving and reopening a named chat, clearing, and deleting selected turns, reusing
 * helpers from SavedChatActivityTest for saved chats.
 */
package com.alvolor.languagetranslator.freetranslation.activities.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.database.TranslationDb;
import com.alvolor.languagetranslator.freetranslation.database.entity.ConversationModel;
import com.alvolor.languagetranslator.freetranslation.database.entity.SavedChat;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.conversation.ui.ConversationAdapter;
import app.database.dao.ConversationDaoImpl;
import app.helpers.LanguageUtils;
import app.testing.Await;
import app.testing.StandInServerRule;

/** The conversation screen: spoken turns, save as a named chat, clear all. */
@RunWith(RobolectricTestRunner.class)
public class ConversationActivityTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule("translate.base.url");

    @Before
    public void setUp() throws Exception {
        // The language pair the main screen keeps.
        Application app = RuntimeEnvironment.getApplication();
        // Both the short codes and the full locale tags are stored; say() checks that the
        // recognizer gets the full tags, en-US for one side and fr-FR for the other.
        LanguageUtils.putString(app, "lang_from_code_support", "en");
        LanguageUtils.putString(app, "lang_from_code", "en-US");
        LanguageUtils.putString(app, "lang_to_code_support", "fr");
        LanguageUtils.putString(app, "lang_to_code", "fr-FR");
    }

    /**
     * The view is measured and laid out into a 1080x4000 area so that the RecyclerView binds view
     * holders for its rows. Without this step, findViewHolderForAdapterPosition returns null. The
     * height is enough for the few bubbles these tests make.
     */
    static RecyclerView laidOut(Activity activity, int id) {
        RecyclerView recycler = activity.findViewById(id);
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 4000);
        return recycler;
    }

    /**
     * Throws a NullPointerException if the position has no bound holder, so call it on a freshly
     * laid-out recycler.
     */
    static String translationShown(RecyclerView recycler, int position) {
        return ((TextView) recycler.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.tv_translated_word)).getText().toString();
    }

    private static ConversationActivity open(Intent intent) {
        return Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
    }

    /**
     * The origin "conversation_main" opens the live conversation rather than a saved chat.
     */
    private static ConversationActivity openFromHome() {
        return open(new Intent(RuntimeEnvironment.getApplication(), ConversationActivity.class)
                .putExtra("conversation_origin", "conversation_main"));
    }

    private static List<ConversationModel> storedTurns() {
        ArrayList<ConversationModel> turns = new ArrayList<>();
        // Ordering by id gives insertion order, so index 0 is the first turn.
        try (Cursor c = TranslationDb.INSTANCE.query("SELECT inputWord, translatedWord, origin FROM ConversationModel ORDER BY id", null)) {
            while (c.moveToNext()) {
                ConversationModel turn = new ConversationModel();
                turn.setInputWord(c.getString(0));
                turn.setTranslatedWord(c.getString(1));
                turn.setOrigin(c.getString(2));
                turns.add(turn);
            }
        }
        return turns;
    }

    /** Taps a speaker's mic and answers the recognizer's request with the phrase. */
    private static void say(ConversationActivity activity, int mic, String language, String phrase) {
        activity.findViewById(mic).performClick();
        // Each mic must start a speech recognizer request in its own speaker's locale.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.intent.getAction());
        assertEquals(language, request.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        ArrayList<String> results = new ArrayList<>();
        results.add(phrase);
        // The phrase is delivered as the only entry in EXTRA_RESULTS.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, results));
    }

    private static void insertTurn(String input, String translated) {
        ConversationModel turn = new ConversationModel();
        turn.setInputWord(input);
        turn.setTranslatedWord(translated);
        turn.setOrigin("from");
        turn.setInputWordLangCode("en");
        turn.setTranslatedWordLangCode("fr");
        ConversationDaoImpl dao = (ConversationDaoImpl) TranslationDb.getDatabase(RuntimeEnvironment.getApplication()).getConversationDao();
        // Writes the row through the DAO's insert adapter, so it is in the table before the screen
        // opens and loads it.
        dao.insertionAdapter.insert(turn);
    }

    @Test
    public void eachSpeakersPhraseBecomesAStoredShownSpokenBubble() throws Exception {
        ConversationActivity activity = openFromHome();
        // The screen creates its TextToSpeech during setup; holding that instance lets the test
        // read what was spoken.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();

        say(activity, R.id.layout_mic_from, "en-US", "hello world");
        // The test waits for both the stored row and the adapter, since storing and showing can
        // finish at different moments.
        Await.until(() -> storedTurns().size() == 1 && activity.adapter.getItemCount() == 1);
        ConversationModel turn = storedTurns().get(0);
        assertEquals("hello world", turn.getInputWord());
        assertEquals("bonjour monde", turn.getTranslatedWord());
        // A turn from the mic_from side is stored with origin "from" and drawn as a sender bubble;
        // the mic_to side gives "to" and a receiver bubble.
        assertEquals("from", turn.getOrigin());
        RecyclerView recycler = laidOut(activity, R.id.recycler_conversation);
        assertEquals("bonjour monde", translationShown(recycler, 0));
        assertTrue(recycler.findViewHolderForAdapterPosition(0) instanceof ConversationAdapter.ConversationSenderViewHolder);
        assertEquals("bonjour monde", shadowOf(tts).getLastSpokenText());
        // The save button appears once the conversation has a turn.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_save_chat).getVisibility());

        say(activity, R.id.layout_mic_to, "fr-FR", "merci");
        Await.until(() -> activity.adapter.getItemCount() == 2);
        assertEquals("to", storedTurns().get(1).getOrigin());
        recycler = laidOut(activity, R.id.recycler_conversation);
        assertEquals("thank you", translationShown(recycler, 1));
        assertTrue(recycler.findViewHolderForAdapterPosition(1) instanceof ConversationAdapter.ConversationReceiverViewHolder);
        assertEquals("thank you", shadowOf(tts).getLastSpokenText());

        // The bubble's speaker icon speaks that bubble again.
        recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_speak_conversation).performClick();
        assertEquals("bonjour monde", shadowOf(tts).getLastSpokenText());
    }

    @Test
    public void unreachableServerShowsTheNetworkMessageAndStoresNothing() throws Exception {
        ConversationActivity activity = openFromHome();
        // The server is stopped after the screen opens, so only the translate request fails.
        standIn.server.stop(0);
        say(activity, R.id.layout_mic_from, "en-US", "hello");
        Await.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Network error, please check the network and try again", ShadowToast.getTextOfLatestToast());
        // The busy flag is cleared and the progress layout hidden, so the mics can be used again
        // after the failure.
        assertFalse(activity.isBusy);
        assertEquals(View.GONE, activity.findViewById(R.id.layout_progress).getVisibility());
        assertTrue(storedTurns().isEmpty());
    }

    @Test
    public void savedChatKeepsTheTurnsAndReopensWithThem() throws Exception {
        insertTurn("good morning", "bon matin");
        insertTurn("thanks", "merci");
        ConversationActivity activity = openFromHome();
        Await.until(() -> activity.adapter.getItemCount() == 2);

        activity.findViewById(R.id.iv_save_chat).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With no name entered, save shows message_set_name and the dialog stays open.
        dialog.findViewById(R.id.btn_save_chat).performClick();
        assertEquals(activity.getString(R.string.message_set_name), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((TextView) dialog.findViewById(R.id.et_chat_name)).setText("  Trip  ");
        // The name is trimmed, so "  Trip  " is saved as "Trip", and totalChat counts the two
        // stored turns.
        dialog.findViewById(R.id.btn_save_chat).performClick();
        assertFalse(dialog.isShowing());

        List<SavedChat> saved = SavedChatActivityTest.savedChats();
        assertEquals(1, saved.size());
        assertEquals("Trip", saved.get(0).getPersonName());
        assertEquals(2, saved.get(0).getTotalChat());

        // The intent comes from tapping the first entry in the saved-chats list; the reopened
        // screen shows the chat's name and its turns in order.
        ConversationActivity reopened = open(SavedChatActivityTest.tapInSavedChats(0));
        assertEquals("Trip", ((TextView) reopened.findViewById(R.id.tv_conversation_title)).getText().toString());
        RecyclerView recycler = laidOut(reopened, R.id.recycler_conversation);
        assertEquals(2, reopened.adapter.getItemCount());
        assertEquals("bon matin", translationShown(recycler, 0));
        assertEquals("merci", translationShown(recycler, 1));

        // A new turn in a saved chat joins its list on screen and is spoken half a second later.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        say(reopened, R.id.layout_mic_from, "en-US", "good night");
        Await.until(() -> reopened.adapter.getItemCount() == 3);
        assertEquals("bon nuit", translationShown(laidOut(reopened, R.id.recycler_conversation), 2));
        // Speaking is posted with a 500 ms delay, so the main looper clock is moved on before
        // checking the spoken text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("bon nuit", shadowOf(tts).getLastSpokenText());
    }

    @Test
    public void clearEmptiesTheTableAfterATurnThatCouldNotBeSpoken() throws Exception {
        // Maori has no speech, so the turn leaves auto-speak on when the emptied list arrives.
        LanguageUtils.putString(RuntimeEnvironment.getApplication(), "lang_to_code_support", "mi");
        ConversationActivity activity = openFromHome();
        say(activity, R.id.layout_mic_from, "en-US", "hello");
        Await.until(() -> activity.adapter.getItemCount() == 1);
        // autoSpeak is still true because the turn could not be spoken.
        assertTrue(activity.autoSpeak);

        activity.findViewById(R.id.iv_clear_conversation).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Choosing No closes the dialog and leaves the stored turn in place.
        dialog.findViewById(R.id.btn_no_clear).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, storedTurns().size());

        activity.findViewById(R.id.iv_clear_conversation).performClick();
        // Choosing Yes empties both the table and the adapter and hides the list layout.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes_clear).performClick();
        Await.until(() -> activity.adapter.getItemCount() == 0);
        assertTrue(storedTurns().isEmpty());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_conversations_list).getVisibility());
    }

    @Test
    public void longPressSelectsAndDeleteRemovesOnlyTheSelectedTurns() throws Exception {
        insertTurn("hello", "bonjour");
        insertTurn("cat", "chat");
        ConversationActivity activity = openFromHome();
        Await.until(() -> activity.adapter.getItemCount() == 2);
        RecyclerView recycler = laidOut(activity, R.id.recycler_conversation);

        // A long press on the second bubble starts selection with that bubble only, and the bar
        // counts it as "1 selected".
        recycler.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_delete_selected_conversations).getVisibility());
        assertEquals("1 selected", ((TextView) activity.findViewById(R.id.tv_selected_conversations)).getText().toString());

        // Delete removes just the selected "cat" turn, keeps "hello", and hides the selection bar.
        activity.findViewById(R.id.iv_delete_selected_conversations).performClick();
        Await.until(() -> storedTurns().size() == 1 && activity.adapter.getItemCount() == 1);
        assertEquals("hello", storedTurns().get(0).getInputWord());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_delete_selected_conversations).getVisibility());
    }
}
