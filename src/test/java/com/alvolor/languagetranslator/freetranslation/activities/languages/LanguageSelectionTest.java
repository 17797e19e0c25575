/*
 * Drives the language picker screen under Robolectric and starts it through the same helper the
 * app uses, so the picker receives the real launch intent and extras. Each test opens the screen,
 * lays out its list by hand, and then checks one thing: the toolbar title, the filtered rows, the
 * result handed back to the caller, or how the speaker button uses text-to-speech.
 */
package com.alvolor.languagetranslator.freetranslation.activities.languages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.alvolor.language.all.speech.text.gpt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import app.helpers.LanguageUtils;

@RunWith(RobolectricTestRunner.class)
public class LanguageSelectionTest {

    /** Opens the picker the way the camera screen does and returns the started screen. */
    private LanguageSelection open(String origin, String type) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LanguageUtils.openLanguageSelection(caller, origin, type);
        // The helper must launch with startActivityForResult and request code 1. The recorded
        // intent is reused unchanged, so the picker is built with exactly the extras the helper
        // set.
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(1, started.requestCode);
        ActivityController<LanguageSelection> controller =
                Robolectric.buildActivity(LanguageSelection.class, started.intent).setup();
        // Idling the main looper runs work posted during setup before the caller reads any views.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private RecyclerView list(LanguageSelection activity) {
        RecyclerView recycler = activity.findViewById(R.id.recycler_language);
        // Robolectric does no layout pass on its own, so the recycler is measured and laid out at
        // a fixed 1080 by 4000 size. Without this, getChildAt has no rows to return.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 4000);
        return recycler;
    }

    @Test
    public void filtersAndReturnsThePickedLanguage() {
        // The lang_from origin gives the "Translate From" title and is echoed back in the result.
        // lang_ocr is the list type used for this case.
        LanguageSelection activity = open("lang_from", "lang_ocr");
        assertEquals("Translate From", activity.getToolbar_language().getTitle().toString());

        SearchView search = (SearchView) activity.getToolbar_language().getMenu()
                .findItem(R.id.action_search).getActionView();
        // The upper-case query "SPAN" still has to match "Spanish" and leave exactly one row, so
        // the filter ignores case. Passing false sets the query without submitting it.
        search.setQuery("SPAN", false);
        RecyclerView recycler = list(activity);
        assertEquals(1, recycler.getAdapter().getItemCount());
        View row = recycler.getChildAt(0);
        assertEquals("Spanish", ((TextView) row.findViewById(R.id.tv_lang_title)).getText().toString());

        // Tapping the row sets result code 1, not RESULT_OK. It returns the language's name, both
        // codes and its native name, echoes the origin, and finishes the screen.
        row.performClick();
        assertEquals(1, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("Spanish", result.getStringExtra("lang_name"));
        assertEquals("es-ES", result.getStringExtra("lang_code"));
        assertEquals("es", result.getStringExtra("support_lang_code"));
        assertEquals("Español", result.getStringExtra("lang_meaning"));
        assertEquals("lang_from", result.getStringExtra("origin"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void normalTypeShowsTheSharedListAndBackGivesNoPick() {
        LanguageSelection activity = open("lang_to", "lang_normal");
        assertEquals("Translate To", activity.getToolbar_language().getTitle().toString());
        // The lang_normal type shows every entry of LanguageUtils.defaultLanguages with no
        // filtering.
        assertEquals(LanguageUtils.defaultLanguages.size(), list(activity).getAdapter().getItemCount());

        // Backing out sets RESULT_CANCELED and finishes, so the caller receives no pick.
        activity.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void speakerSpeaksTheNameAndASecondTapStops() {
        LanguageSelection activity = open("lang_to", "lang_normal");
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Robolectric never calls onInit itself. Firing SUCCESS by hand is what lets the row's
        // speaker act.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        View row = list(activity).getChildAt(0);
        assertEquals("Afrikaans", ((TextView) row.findViewById(R.id.tv_lang_title)).getText().toString());
        View speaker = row.findViewById(R.id.iv_speaker);
        assertEquals(View.VISIBLE, speaker.getVisibility());

        // The first tap speaks the row's name. The onStart call then marks playback as running, so
        // the second tap stops speech instead of speaking again.
        speaker.performClick();
        assertEquals("Afrikaans", shadowOf(tts).getLastSpokenText());
        shadowOf(tts).getUtteranceProgressListener().onStart("UniqueID");
        speaker.performClick();
        assertTrue(shadowOf(tts).isStopped());

        // An utterance error shows its toast through the main thread, so the looper must be idled
        // before the toast text can be read.
        shadowOf(tts).getUtteranceProgressListener().onError("UniqueID");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.tts_error_device), ShadowToast.getTextOfLatestToast());
    }
}
