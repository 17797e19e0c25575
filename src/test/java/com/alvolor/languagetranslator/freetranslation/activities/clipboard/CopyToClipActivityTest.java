/*
 * Exercises the clipboard popup activity, which is opened either by the clipboard service's intent
 * (origin "service" plus the copied text) or by the text-selection menu's ACTION_PROCESS_TEXT.
 * Each opened popup translates its input through the rule's server, and output() polls until the
 * result view shows. The tests check switching the target language and the preferences it saves,
 * the offline message, and copying the result back with the "is_from_app" mark that the service
 * reads. They also check handing the entry over to MainActivity and the two close buttons.
 */
package com.alvolor.languagetranslator.freetranslation.activities.clipboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.activities.mainScreen.MainActivity;

import app.helpers.LanguageUtils;
import app.testing.StandInServerRule;
import app.translation.model.TranslationEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class CopyToClipActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final StandInServerRule standIn = new StandInServerRule("translate.base.url");

    /**
     * setClass keeps the intent's action and extras while targeting the activity explicitly, so a
     * process-text intent still arrives as one.
     */
    private CopyToClipActivity open(Intent intent) {
        intent.setClass(app, CopyToClipActivity.class);
        return Robolectric.buildActivity(CopyToClipActivity.class, intent).setup().get();
    }

    private CopyToClipActivity openFromService(String text) {
        // These are the same extras that the service puts on its popup intent.
        return open(new Intent().putExtra("origin", "service").putExtra("data_clip_board_copied", text));
    }

    /**
     * Polls up to 300 rounds of 10 ms, about three seconds, and idles the main looper each round
     * so that posted results reach the view. It returns whatever text is shown at the end, even if
     * the view never became visible, so a failing assertion reports the actual text.
     */
    private String output(CopyToClipActivity activity) throws InterruptedException {
        TextView output = activity.findViewById(R.id.tv_clip_output);
        for (int i = 0; i < 300 && output.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return output.getText().toString();
    }

    @Test
    public void showsTheTranslationIntoTheChosenLanguage() throws Exception {
        CopyToClipActivity activity = openFromService("Hello world");
        assertEquals("Hello world", ((TextView) activity.findViewById(R.id.tv_clip_input)).getText().toString());
        assertEquals("Bonjour monde", output(activity));

        Spinner spinner = activity.findViewById(R.id.spinner_lang);
        // French is the default target before the user picks anything.
        assertEquals("French", ((TextView) spinner.getSelectedView().findViewById(R.id.tv_spinner_lang)).getText());
        // Looks for the position whose defaultLanguages entry has the code "es"; this relies on
        // the spinner listing defaultLanguages in the same order.
        for (int i = 0; i < spinner.getCount(); i++) {
            if ("es".equals(LanguageUtils.defaultLanguages.get(i).getSupportedLangCode())) spinner.setSelection(i);
        }
        // Idling lets the selection listener run and start a new translation.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Hola mundo", output(activity));
        // The choice is saved under two keys: the full locale "es-ES" under clip_right_lang_code
        // and the short code "es" under lang_from_code_support.
        assertEquals("es-ES", LanguageUtils.getString(app, "clip_right_lang_code"));
        assertEquals("es", LanguageUtils.getString(app, "lang_from_code_support"));
    }

    @Test
    public void textSelectionMenuOpensThePopup() {
        // resolveActivity proves the manifest offers this activity for plain-text
        // ACTION_PROCESS_TEXT, which is how the selection menu finds it.
        Intent process = new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain");
        assertEquals(CopyToClipActivity.class.getName(),
                app.getPackageManager().resolveActivity(process, 0).activityInfo.name);
        CopyToClipActivity activity = open(process.putExtra(Intent.EXTRA_PROCESS_TEXT, "good night"));
        assertEquals("good night", ((TextView) activity.findViewById(R.id.tv_clip_input)).getText().toString());
    }

    @Test
    public void offlineShowsTheNetworkMessage() {
        // Without an active network the activity shows check_network in the output view instead of
        // starting a request.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        CopyToClipActivity activity = openFromService("Hello");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.check_network),
                ((TextView) activity.findViewById(R.id.tv_clip_output)).getText().toString());
    }

    @Test
    public void copyPutsTheTranslationOnTheClipboardMarkedAsTheApps() throws Exception {
        CopyToClipActivity activity = openFromService("my cat");
        assertEquals("mon chat", output(activity));
        // Copy places the translation on the clipboard and sets is_from_app to true. The service
        // then skips that one change instead of opening another popup for the app's own text.
        activity.findViewById(R.id.iv_copy_clip_translation).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("mon chat", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(LanguageUtils.getBoolean(app, "is_from_app"));
    }

    @Test
    public void moreOpensTheTranslatorWithTheEntry() throws Exception {
        CopyToClipActivity activity = openFromService("the dog");
        assertEquals("le chien", output(activity));
        // "More" starts MainActivity with origin "clip_activity" and a TranslationEntity, then
        // finishes the popup. The uniqueId joins input language, input and output language: "en" +
        // "the dog" + "fr" gives "enthe dogfr".
        activity.findViewById(R.id.iv_more_clip).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("clip_activity", started.getStringExtra("origin"));
        TranslationEntity entity = started.getParcelableExtra("detail_object");
        assertEquals("the dog", entity.inputText);
        assertEquals("le chien", entity.outputText);
        assertEquals("fr", entity.outputLanguage);
        assertEquals("enthe dogfr", entity.uniqueId);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bothCloseButtonsFinishThePopup() {
        CopyToClipActivity activity = openFromService("Hello");
        activity.findViewById(R.id.iv_cross_clip).performClick();
        assertTrue(activity.isFinishing());
        // A fresh popup is opened because the first one is already finishing.
        activity = openFromService("Hello");
        activity.findViewById(R.id.tv_clip_clear).performClick();
        assertTrue(activity.isFinishing());
    }
}
