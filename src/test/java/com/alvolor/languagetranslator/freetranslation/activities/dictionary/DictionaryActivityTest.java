/*
 * Exercises the dictionary screen, whose lookups are answered by the server held by the standIn
 * rule for "dictionary.base.url". A search is typed and submitted through the keyboard's search
 * action, and the progress layout returning to GONE marks the end of a lookup. Results are read
 * from the meanings layout and from the synonyms and language lists after they are forced through
 * layout. The tests cover a found word, an unknown word, a connection failure, input refused
 * before any request, the language picker and its stored position, speech for the word, a meaning
 * and an example, and DictionaryCallback fed directly with an empty or an error response.
 */
package com.alvolor.languagetranslator.freetranslation.activities.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvolor.language.all.speech.text.gpt.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import app.dictionary.ui.DictionaryCallback;
import app.helpers.LanguageUtils;
import app.testing.Await;
import app.testing.StandInServerRule;
import app.translator.core.main.network.ApiClient;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class DictionaryActivityTest {
    /**
     * The same toast also comes back when the server has no entry for a word, as for "hello"
     * looked up in Hindi.
     */
    private static final String NOT_FOUND = "Sorry pal, we couldn't find definitions for the word you were looking for.";

    /**
     * The rule is public so that a test can reach its server and stop it partway through.
     */
    @Rule
    public final StandInServerRule standIn = new StandInServerRule("dictionary.base.url");

    private DictionaryActivity open() {
        return Robolectric.buildActivity(DictionaryActivity.class).setup().get();
    }

    /** Types the text and presses the keyboard's search action. */
    private void search(DictionaryActivity activity, String text) {
        EditText input = activity.findViewById(R.id.et_input_dictionary);
        input.setText(text);
        // Calling onEditorAction runs the editor-action listener just as pressing the keyboard's
        // search key would, so the screen's own validation and request code run.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private void awaitAnswer(DictionaryActivity activity) throws InterruptedException {
        // This only waits for the end of a lookup if the progress layout has already turned
        // VISIBLE; otherwise it returns at once, which is why the first test asserts VISIBLE
        // before calling it.
        Await.until(() -> activity.findViewById(R.id.layout_progress).getVisibility() == View.GONE);
    }

    private static List<String> rows(DictionaryActivity activity, int recyclerId, int textId) {
        RecyclerView recycler = activity.findViewById(recyclerId);
        // A RecyclerView makes no child views until it is measured and laid out; the 1080x4000 box
        // limits how many rows become children, so only those rows are returned, in on-screen
        // order starting from the top.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 4000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            texts.add(((TextView) recycler.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void knownWordShowsItsMeaningsExamplesAndSynonyms() throws Exception {
        DictionaryActivity activity = open();
        // The surrounding spaces check that the shown word is trimmed to "hello".
        search(activity, " hello ");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_progress).getVisibility());
        awaitAnswer(activity);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_detail_dictionary).getVisibility());
        assertEquals("hello", text(activity.getWindow().getDecorView(), R.id.tv_word_original));
        LinearLayout meanings = activity.findViewById(R.id.layout_meanings);
        // "hello" has two parts of speech, exclamation then noun, and the exclamation block holds
        // two definitions, the first with its example.
        assertEquals(2, meanings.getChildCount());
        View exclamation = meanings.getChildAt(0);
        assertEquals("exclamation", text(exclamation, R.id.tv_part_of_speech));
        ViewGroup definitions = exclamation.findViewById(R.id.layout_definitions);
        assertEquals(2, definitions.getChildCount());
        assertEquals("Said when meeting or greeting someone.", text(definitions.getChildAt(0), R.id.tv_definition));
        assertEquals("Hello, how are you today?", text(definitions.getChildAt(0), R.id.tv_example));
        assertEquals("noun", text(meanings.getChildAt(1), R.id.tv_part_of_speech));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_synonyms).getVisibility());
        assertEquals(List.of("hi", "greetings", "welcome"), rows(activity, R.id.rv_synonyms, R.id.tv_synonyms_item));

        // A word whose definitions give no synonyms hides the synonyms part.
        search(activity, "water");
        // Waiting until the shown word becomes "water" ensures that the meanings counted next
        // belong to the new lookup and not to "hello".
        Await.until(() -> "water".equals(text(activity.getWindow().getDecorView(), R.id.tv_word_original)));
        assertEquals(1, meanings.getChildCount());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_synonyms).getVisibility());
    }

    @Test
    public void unknownWordAndNetworkFailureShowTheirMessages() throws Exception {
        DictionaryActivity activity = open();
        search(activity, "zorb");
        awaitAnswer(activity);
        assertEquals(NOT_FOUND, ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_detail_dictionary).getVisibility());

        // Once the server is stopped, the next lookup fails to connect. The toast is reset so that
        // the non-null check can only see the failure's message, which names the loopback address.
        standIn.server.stop(0);
        ShadowToast.reset();
        search(activity, "hello");
        awaitAnswer(activity);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("127.0.0.1"));
    }

    @Test
    public void emptyFieldAndTwoWordsAreRefusedWithoutARequest() {
        // Nulling the shared client first lets the assertNull below detect whether the refused
        // searches touched it.
        ApiClient.retrofit = null;
        DictionaryActivity activity = open();
        View clear = activity.findViewById(R.id.iv_clear_input_dictionary);
        assertEquals(View.GONE, clear.getVisibility());

        // Whitespace-only input is refused and leaves the clear icon hidden; "ice cream" shows the
        // icon but is refused as two words, and the progress layout never appears.
        search(activity, "   ");
        assertEquals(View.GONE, clear.getVisibility());
        assertEquals("Enter Single word", ShadowToast.getTextOfLatestToast());

        search(activity, "ice cream");
        assertEquals(View.VISIBLE, clear.getVisibility());
        assertEquals("Please enter single word only", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_progress).getVisibility());
        assertNull(ApiClient.retrofit);

        // The clear icon empties the field and hides itself again.
        clear.performClick();
        assertEquals("", text(activity.getWindow().getDecorView(), R.id.et_input_dictionary));
        assertEquals(View.GONE, clear.getVisibility());
    }

    @Test
    public void pickedLanguageIsUsedForLookupsAndKept() throws Exception {
        DictionaryActivity activity = open();
        assertEquals("English", text(activity.getWindow().getDecorView(), R.id.tv_lang_dictionary));
        activity.findViewById(R.id.tv_lang_dictionary).performClick();
        View panel = activity.findViewById(R.id.layout_lang_dictionary);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The panel's list is laid out so its rows can be read by name; rows are then tapped by
        // their index in that list.
        List<String> names = rows(activity, R.id.rv_lang_dictionary, R.id.tv_lang_dictionary_adapter);
        assertEquals("Arabic", names.get(0));
        RecyclerView recycler = activity.findViewById(R.id.rv_lang_dictionary);
        recycler.getChildAt(names.indexOf("Hindi")).performClick();

        assertEquals(View.GONE, panel.getVisibility());
        assertEquals("Hindi", text(activity.getWindow().getDecorView(), R.id.tv_lang_dictionary));
        // The tapped row's index is stored under "lang_position_dictionary", and the panel closes.
        assertEquals(names.indexOf("Hindi"), LanguageUtils.getInt(activity, "lang_position_dictionary"));
        search(activity, "hello");
        awaitAnswer(activity);
        assertEquals(NOT_FOUND, ShadowToast.getTextOfLatestToast());

        // A fresh activity reads the stored position back, so its label shows Hindi and only
        // Hindi's radio button is visible.
        DictionaryActivity reopened = open();
        assertEquals("Hindi", text(reopened.getWindow().getDecorView(), R.id.tv_lang_dictionary));
        reopened.findViewById(R.id.tv_lang_dictionary).performClick();
        // Called only to lay out the reopened list so that its children exist.
        rows(reopened, R.id.rv_lang_dictionary, R.id.tv_lang_dictionary_adapter);
        RecyclerView list = reopened.findViewById(R.id.rv_lang_dictionary);
        RadioButton hindi = list.getChildAt(names.indexOf("Hindi")).findViewById(R.id.iv_selected_lang);
        RadioButton english = list.getChildAt(names.indexOf("English")).findViewById(R.id.iv_selected_lang);
        assertEquals(View.VISIBLE, hindi.getVisibility());
        assertEquals(View.GONE, english.getVisibility());
        reopened.findViewById(R.id.tv_close_lang_dictionary).performClick();
        assertEquals(View.GONE, reopened.findViewById(R.id.layout_lang_dictionary).getVisibility());
    }

    @Test
    public void wordMeaningAndExampleAreSpokenAndAMissingVoiceIsReported() throws Exception {
        DictionaryActivity activity = open();
        search(activity, "book");
        awaitAnswer(activity);
        // The shadow of the activity's own engine lets the test read what was spoken or stopped.
        ShadowTextToSpeech tts = shadowOf(activity.mTts);
        View speakWord = activity.findViewById(R.id.tv_speak_word);

        // With no language availability registered on the shadow, the word tap reports the device
        // error toast and nothing is spoken.
        speakWord.performClick();
        assertEquals(activity.getString(R.string.tts_error_device), ShadowToast.getTextOfLatestToast());
        assertNull(tts.getLastSpokenText());

        // After English is marked available, the word is spoken, and a second tap stops speech.
        ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH);
        speakWord.performClick();
        assertEquals("book", tts.getLastSpokenText());
        speakWord.performClick();
        assertTrue(tts.isStopped());
        // Takes the first definition in the second part-of-speech block of "book", whose meaning
        // and example each have their own speak control.
        View definition = ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.layout_meanings)).getChildAt(1)
                .findViewById(R.id.layout_definitions)).getChildAt(0);
        definition.findViewById(R.id.tv_speak_meaning).performClick();
        assertEquals("To reserve a place, ticket or table in advance.", tts.getLastSpokenText());
        definition.findViewById(R.id.tv_speak_example).performClick();
        assertEquals("We booked a table for two.", tts.getLastSpokenText());
    }

    @Test
    public void anEmptyAnswerOnlyEndsTheProgressAndAnErrorPageIsReported() {
        DictionaryActivity activity = open();
        View progress = activity.findViewById(R.id.layout_progress);
        progress.setVisibility(View.VISIBLE);
        // The callback is driven directly with a null call: an empty list only hides the progress
        // layout and leaves the detail layout hidden.
        new DictionaryCallback(activity).onResponse(null, Response.success(Collections.emptyList()));
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_detail_dictionary).getVisibility());

        progress.setVisibility(View.VISIBLE);
        // A 502 with an HTML body also hides the progress layout and produces some toast; its text
        // is not checked.
        new DictionaryCallback(activity).onResponse(null, Response.error(502,
                ResponseBody.create("<html>Bad Gateway</html>", MediaType.get("text/html"))));
        assertEquals(View.GONE, progress.getVisibility());
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }
}
