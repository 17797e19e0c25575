/*
 * Exercises the main translation screen end to end under Robolectric. Each test opens it as
 * LanguageUtils.openTranslation does, with an optional entry and an origin. The tests cover typed
 * text being translated, shown and stored, the languages being picked, swapped and kept in
 * LanguageUtils preferences, speech in and out, the output popup menu, the recent-history panel,
 * the camera permission, and back navigation from the clipboard popup. The helpers read and seed
 * the same application database and preferences that the activity writes, so assertions see the
 * screen's saved state directly. Asynchronous work is awaited by polling with Await.until.
 */
package com.alvolor.languagetranslator.freetranslation.activities.mainScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Looper;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.activities.FullScreenActivity;
import com.alvolor.languagetranslator.freetranslation.activities.camera.CameraActivity;
import com.alvolor.languagetranslator.freetranslation.activities.details.HistoryDetailActivity;
import com.alvolor.languagetranslator.freetranslation.activities.historyBookmark.HistoryActivity;
import com.alvolor.languagetranslator.freetranslation.activities.home.HomeActivity;
import com.alvolor.languagetranslator.freetranslation.database.TranslationDb;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import app.database.dao.TranslationDaoImpl;
import app.helpers.LanguageUtils;
import app.testing.Await;
import app.testing.StandInServerRule;
import app.translation.model.TranslationEntity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The rule is keyed by the translate.base.url property. Two tests stop its server before
     * opening the screen, and then expect either a failure toast or no request at all.
     */
    @Rule
    public final StandInServerRule standIn = new StandInServerRule("translate.base.url");
    /**
     * This is the same application context the activity uses, so the database and preferences read
     * here are the ones the screen writes.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** Opens the screen as LanguageUtils.openTranslation does. */
    private ActivityController<MainActivity> open(TranslationEntity entity, String origin) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LanguageUtils.openTranslation(caller, entity, origin);
        // getNextStartedActivity hands back the intent the helper fired. Building MainActivity
        // with it reproduces the entity and origin extras.
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private TranslationDaoImpl dao() {
        // Used by the panel case to insert rows directly, seeding the history before the screen
        // opens.
        return (TranslationDaoImpl) TranslationDb.getDatabase(app).getTranslationDao();
    }

    /** Rows as "input>output*" (the star when a favourite), newest first. */
    private String rows() {
        StringBuilder rows = new StringBuilder();
        // Rows are read straight from the table, newest id first, and each one ends in ';'. An
        // empty table gives "" and one saved translation gives "Hello world>Bonjour monde;". A
        // favourite row looks like "word11>palabra11*;".
        try (Cursor cursor = TranslationDb.getDatabase(app).query("SELECT inputStr, outputStr, isfav FROM TranslationTable ORDER BY id DESC", null)) {
            while (cursor.moveToNext()) {
                rows.append(cursor.getString(0)).append('>').append(cursor.getString(1)).append(cursor.getInt(2) == 1 ? "*" : "").append(';');
            }
        }
        return rows.toString();
    }

    private static TranslationEntity entry(String input, String output) {
        // Every entry goes from en to es with codes en-US and es-ES and is not a favourite. The
        // seventh argument differs for each input, for example "encates" for "cat".
        return new TranslationEntity("en", "es", input, output, "en-US", "es-ES", "en" + input + "es", false);
    }

    @Test
    public void typedTextIsTranslatedShownAndSaved() throws Exception {
        // With no entry passed in, the labels come from the stored language defaults, English to
        // French on a fresh preference store.
        MainActivity activity = open(null, "activity").get();
        assertEquals("English", text(activity, R.id.tv_lang_from));
        assertEquals("French", text(activity, R.id.tv_lang_to));

        ((EditText) activity.findViewById(R.id.et_input_word)).setText("Hello world");
        // Typing text shows the clear button and hides the input mic.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_clear_input).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_mic_input_main).getVisibility());
        activity.findViewById(R.id.layout_input_search_action).performClick();
        // The translation arrives asynchronously, so the assertions wait until the output text is
        // non-empty.
        Await.until(() -> !text(activity, R.id.tv_translated_word).isEmpty());

        assertEquals("Bonjour monde", text(activity, R.id.tv_translated_word));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_output_translation).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.history_container_main).getVisibility());
        // The save is also asynchronous. The wait ends only when the table holds exactly this one
        // row.
        Await.until(() -> rows().equals("Hello world>Bonjour monde;"));

        // Clearing hides the output and brings back the panel with the saved entry.
        activity.findViewById(R.id.iv_clear_input).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.layout_output_translation).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.history_container_main).getVisibility());
        // The panel's adapter reloads in the background, so its count is polled rather than read
        // once.
        Await.until(() -> ((RecyclerView) activity.findViewById(R.id.rv_history_main)).getAdapter().getItemCount() == 1);
    }

    @Test
    public void failedTranslationSaysSoAndSavesNothing() throws Exception {
        // With the server stopped before the screen opens, the request fails. The screen must
        // toast translation_failed, keep the output hidden and write no row.
        standIn.server.stop(0);
        MainActivity activity = open(null, "activity").get();
        ((EditText) activity.findViewById(R.id.et_input_word)).setText("Hello");
        activity.findViewById(R.id.layout_input_search_action).performClick();
        Await.until(() -> activity.getString(R.string.translation_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.findViewById(R.id.layout_output_translation).getVisibility());
        assertEquals("", rows());
    }

    @Test
    public void entryPassedInIsShownInItsLanguagesWithoutARequest() {
        // The server is stopped here too, yet no toast appears and no row is written. This shows
        // that a passed-in entry is only displayed: no request is sent and nothing is saved.
        standIn.server.stop(0);
        MainActivity activity = open(entry("cat", "gato"), "activity").get();
        assertEquals("cat", text(activity, R.id.et_input_word));
        assertEquals("gato", text(activity, R.id.tv_translated_word));
        assertEquals("Spanish", text(activity, R.id.tv_lang_to));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_output_translation).getVisibility());
        assertNull(ShadowToast.getLatestToast());
        assertEquals("", rows());
    }

    @Test
    public void languagesArePickedAndSwappedAndStored() {
        MainActivity activity = open(null, "activity").get();
        // Tapping the target label starts the picker for result with request code 1 and origin
        // lang_to.
        activity.findViewById(R.id.tv_lang_to).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, picker.requestCode);
        assertEquals("lang_to", picker.intent.getStringExtra("origin"));
        Intent picked = new Intent().putExtra("lang_name", "Spanish").putExtra("lang_code", "es-ES")
                .putExtra("support_lang_code", "es").putExtra("lang_meaning", "Español").putExtra("origin", "lang_to");
        // The result uses code 1, the same code the picker sets. The screen then shows the name
        // and stores the support code under lang_to_code_support.
        shadowOf(activity).receiveResult(picker.intent, 1, picked);
        assertEquals("Spanish", text(activity, R.id.tv_lang_to));
        assertEquals("es", LanguageUtils.getString(app, "lang_to_code_support"));

        // Swapping exchanges both the labels and the stored codes. Afterwards lang_from_code holds
        // es-ES and lang_to_code_support holds en.
        activity.findViewById(R.id.btn_swap_languages).performClick();
        assertEquals("Spanish", text(activity, R.id.tv_lang_from));
        assertEquals("English", text(activity, R.id.tv_lang_to));
        assertEquals("es-ES", LanguageUtils.getString(app, "lang_from_code"));
        assertEquals("en", LanguageUtils.getString(app, "lang_to_code_support"));
    }

    @Test
    public void recognisedSpeechInTheSourceLanguageFillsTheInput() {
        MainActivity activity = open(null, "activity").get();
        // With the input empty the mic is visible. It launches the recognizer in the source
        // language's code, en-US.
        activity.findViewById(R.id.iv_mic_input_main).performClick();
        ShadowActivity.IntentForResult recognizer = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recognizer.intent.getAction());
        assertEquals("en-US", recognizer.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));

        Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("good morning", "good mourning")));
        // Only the first recognizer result, "good morning", is used, and the cursor is placed at
        // the end of the text.
        shadowOf(activity).receiveResult(recognizer.intent, Activity.RESULT_OK, heard);
        EditText input = activity.findViewById(R.id.et_input_word);
        assertEquals("good morning", input.getText().toString());
        assertEquals(input.length(), input.getSelectionStart());
    }

    @Test
    public void outputMenuCopiesReversesAndOpensFullScreen() {
        MainActivity activity = open(entry("cat", "gato"), "activity").get();
        activity.findViewById(R.id.btn_more_output).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called directly for each item rather than through touches on the
        // menu.
        PopupMenu.OnMenuItemClickListener listener = shadowOf(menu).getOnMenuItemClickListener();

        listener.onMenuItemClick(menu.getMenu().findItem(R.id.action_copy));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("gato", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Copying puts the output on the clipboard, sets the is_from_app preference to true and
        // shows the text_copied toast.
        assertTrue(LanguageUtils.getBoolean(app, "is_from_app"));
        assertEquals(activity.getString(R.string.text_copied), ShadowToast.getTextOfLatestToast());

        listener.onMenuItemClick(menu.getMenu().findItem(R.id.action_full_screen));
        Intent fullScreen = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullScreenActivity.class.getName(), fullScreen.getComponent().getClassName());
        assertEquals("gato", fullScreen.getStringExtra("translation"));

        // Reverse swaps the input and output texts together with the two languages.
        listener.onMenuItemClick(menu.getMenu().findItem(R.id.action_reverse));
        assertEquals("gato", text(activity, R.id.et_input_word));
        assertEquals("cat", text(activity, R.id.tv_translated_word));
        assertEquals("Spanish", text(activity, R.id.tv_lang_from));
        assertEquals("English", text(activity, R.id.tv_lang_to));
    }

    @Test
    public void sharingAsksForARatingOnceWhenTheScreenComesBack() {
        // The controller is kept so that pause and resume can later be driven on the same
        // instance.
        ActivityController<MainActivity> controller = open(entry("cat", "gato"), "activity");
        MainActivity activity = controller.get();
        activity.findViewById(R.id.btn_more_output).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.action_share));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("gato \n "));
        // No rating dialog appears while the share chooser is starting.
        assertNull(ShadowDialog.getLatestDialog());

        // Pausing and resuming stands for coming back from the chooser. Only then is the rating
        // dialog shown, with is_feedback still false.
        controller.pause().resume();
        Dialog rateUs = ShadowDialog.getLatestDialog();
        assertTrue(rateUs.isShowing());
        assertFalse(LanguageUtils.getBoolean(app, "is_feedback"));
        RatingBar stars = rateUs.findViewById(R.id.rating_bar_rate_us);
        // Closing after picking 4 stars dismisses the dialog and resets the bar to 0.
        stars.setRating(4f);
        rateUs.findViewById(R.id.btn_close_rate_us).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(rateUs.isShowing());
        assertEquals(0f, stars.getRating(), 0f);

        // A second return shows no new dialog: the latest dialog is still the same instance, so
        // the prompt appears once per share.
        controller.pause().resume();
        assertEquals(rateUs, ShadowDialog.getLatestDialog());
    }

    @Test
    public void speaksInputAndOutputInTheirLanguagesOrSaysTheDeviceCannot() {
        MainActivity activity = open(entry("cat", "gato"), "activity").get();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Robolectric reports no language as available by default. Speaking the output therefore
        // says nothing and shows the tts_error_device toast.
        activity.findViewById(R.id.btn_speak_output).performClick();
        assertNull(shadowOf(tts).getLastSpokenText());
        assertEquals(activity.getString(R.string.tts_error_device), ShadowToast.getTextOfLatestToast());

        // Once both locales are registered, the output is spoken with the Spanish locale and the
        // input in English.
        ShadowTextToSpeech.addLanguageAvailability(Locale.forLanguageTag("es-ES"));
        ShadowTextToSpeech.addLanguageAvailability(Locale.forLanguageTag("en-US"));
        activity.findViewById(R.id.btn_speak_output).performClick();
        assertEquals("gato", shadowOf(tts).getLastSpokenText());
        assertEquals("es", shadowOf(tts).getCurrentLanguage().getLanguage());
        activity.findViewById(R.id.iv_speak_word_input).performClick();
        assertEquals("cat", shadowOf(tts).getLastSpokenText());
    }

    @Test
    public void panelShowsTheLastTenAndItsStarDeleteTapAndShowMoreWork() throws Exception {
        // Eleven rows are seeded so the panel has to cap its list at ten and show the "show more"
        // button.
        for (int i = 1; i <= 11; i++) {
            dao().insert(entry("word" + i, "palabra" + i));
        }
        MainActivity activity = open(null, "activity").get();
        RecyclerView recycler = activity.findViewById(R.id.rv_history_main);
        Await.until(() -> activity.findViewById(R.id.history_container_main).getVisibility() == View.VISIBLE);
        assertEquals(10, recycler.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_show_more).getVisibility());
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 4000);
        View newest = recycler.getChildAt(0);
        assertEquals("word11", ((TextView) newest.findViewById(R.id.tv_input_word_history)).getText().toString());

        // The star is checked without waiting. The favourite flag is therefore written before the
        // click returns, and only on word11.
        newest.findViewById(R.id.iv_fav).performClick();
        assertTrue(rows().startsWith("word11>palabra11*;word10>palabra10;"));
        // Deletion is awaited. With ten rows left the panel still lists ten, now with word10 on
        // top.
        newest.findViewById(R.id.iv_delete_item).performClick();
        Await.until(() -> rows().startsWith("word10>palabra10;"));
        Await.until(() -> activity.historyAdapter.items.get(0).inputText.equals("word10"));
        assertEquals(10, recycler.getAdapter().getItemCount());

        // The adapter's contents changed, so the rows are laid out again before being tapped.
        recycler.layout(0, 0, 1080, 4000);
        recycler.getChildAt(0).performClick();
        // Tapping a row opens the detail screen with that row's entity as the detail_object extra.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(HistoryDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("word10", ((TranslationEntity) detail.getParcelableExtra("detail_object")).inputText);

        // "Show more" opens the history screen for result. A result with origin source_history and
        // a detail_object shows that entry's output.
        activity.findViewById(R.id.btn_show_more).performClick();
        ShadowActivity.IntentForResult history = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(HistoryActivity.class.getName(), history.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(history.intent, Activity.RESULT_OK,
                new Intent().putExtra("origin", "source_history").putExtra("detail_object", entry("dog", "perro")));
        assertEquals("perro", text(activity, R.id.tv_translated_word));
    }

    @Test
    public void cameraButtonAsksForThePermissionAndOpensTheCamera() {
        MainActivity activity = open(null, "activity").get();
        // Without the camera permission, the first tap requests CAMERA. A denial then opens this
        // app's details in the system settings.
        activity.findViewById(R.id.iv_ocr).performClick();
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // Once the permission is granted, the tap starts the camera screen with request code 10.
        // The detail_object it returns is shown as the translation.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.findViewById(R.id.iv_ocr).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(10, camera.requestCode);
        assertEquals(CameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("detail_object", entry("bread", "pan")));
        assertEquals("pan", text(activity, R.id.tv_translated_word));
    }

    @Test
    public void backFromTheClipboardPopupAsksThenGoesHomeInANewTask() {
        // With the clip_activity origin, back shows a confirmation dialog. Its positive button
        // starts the home screen in a new task with the old task cleared.
        MainActivity activity = open(null, "clip_activity").get();
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
    }
}
