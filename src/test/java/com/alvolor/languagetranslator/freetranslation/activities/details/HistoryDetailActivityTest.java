package com.alvolor.languagetranslator.freetranslation.activities.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.activities.FullScreenActivity;
import com.alvolor.languagetranslator.freetranslation.database.TranslationDb;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import app.database.dao.TranslationDaoImpl;
import app.translation.model.TranslationEntity;

/** The history detail screen over a stored translation, and the full-screen text it opens. */
@RunWith(RobolectricTestRunner.class)
public class HistoryDetailActivityTest {
    private TranslationDb db;

    @Before
    public void setUp() {
        TranslationDb.INSTANCE = null;
        db = TranslationDb.getDatabase(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        db.close();
        TranslationDb.INSTANCE = null;
    }

    /** Stores an English to French row with this id and opens it as the main screen does. */
    private HistoryDetailActivity open(int id, String uniqueId, String inputLanguage) {
        TranslationEntity entity = new TranslationEntity(inputLanguage, "fr", "hello ", "bonjour", "en-US", "fr-FR", uniqueId, false);
        entity.id = id;
        ((TranslationDaoImpl) db.getTranslationDao()).insert(entity);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoryDetailActivity.class);
        intent.putExtra("detail_object", entity);
        return Robolectric.buildActivity(HistoryDetailActivity.class, intent).setup().get();
    }

    private boolean favourite(int id) {
        try (Cursor cursor = db.query("SELECT isfav FROM TranslationTable WHERE id = " + id, null)) {
            cursor.moveToFirst();
            return cursor.getInt(0) == 1;
        }
    }

    @Test
    public void favouriteToggleIsSavedByUniqueIdElseByRowId() {
        HistoryDetailActivity activity = open(3, "enhellofr", "en");
        View toggle = activity.findViewById(R.id.iv_toggle_favorite_history);
        toggle.performClick();
        assertTrue(favourite(3));
        toggle.performClick();
        assertFalse(favourite(3));

        activity = open(4, null, "en");
        activity.findViewById(R.id.iv_toggle_favorite_history).performClick();
        assertTrue(favourite(4));
        assertFalse(favourite(3));
    }

    @Test
    public void speakReachesTtsASecondTapStopsAndUnsupportedLanguagesAreRefused() {
        HistoryDetailActivity activity = open(1, "enhellofr", "ha");
        assertEquals("bonjour", ((TextView) activity.findViewById(R.id.tv_history_output_word)).getText().toString());
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);

        activity.findViewById(R.id.btn_speak_output_detail).performClick();
        assertEquals("bonjour", shadowOf(tts).getLastSpokenText());
        activity.findViewById(R.id.btn_speak_output_detail).performClick();
        assertTrue(shadowOf(tts).isStopped());

        activity.findViewById(R.id.btn_speak_input_detail).performClick();
        assertEquals("This language does not support text to speech", ShadowToast.getTextOfLatestToast());

        shadowOf(tts).getUtteranceProgressListener().onError("UniqueID");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.tts_error_device), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void copyAndMenuFullScreenShowTheText() {
        HistoryDetailActivity activity = open(1, "enhellofr", "en");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_crown_detail).getVisibility());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        activity.findViewById(R.id.btn_copy_input_detail).performClick();
        assertEquals("hello", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        activity.findViewById(R.id.btn_more_detail).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        PopupMenu.OnMenuItemClickListener listener = shadowOf(menu).getOnMenuItemClickListener();
        listener.onMenuItemClick(menu.getMenu().findItem(R.id.action_copy));
        assertEquals("bonjour", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        listener.onMenuItemClick(menu.getMenu().findItem(R.id.action_share));
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("bonjour"));
        listener.onMenuItemClick(menu.getMenu().findItem(R.id.action_full_screen));

        Intent fullScreen = shadowOf(activity).getNextStartedActivity();
        FullScreenActivity shown = Robolectric.buildActivity(FullScreenActivity.class, fullScreen).setup().get();
        assertEquals("bonjour", ((TextView) shown.findViewById(R.id.tv_full_screen)).getText().toString());
        shown.findViewById(R.id.btn_close_full_screen).performClick();
        assertTrue(shown.isFinishing());
    }
}
