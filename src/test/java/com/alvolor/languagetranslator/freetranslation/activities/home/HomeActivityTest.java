/*
 * Drives the home screen's tiles and navigation drawer under Robolectric. Each click idles the
 * main looper and then reads the next started activity from the shadow, so the target class,
 * request code and extras can be checked. Other tests cover opening and closing the drawer, back
 * handling, a bookmark picked through the activity-result path opening in the translator, the exit
 * screen, and the double-back exit mode. The last test checks that the clipboard switches start
 * and stop ClipBoardDataManager and store their flags through LanguageUtils.
 */
package com.alvolor.languagetranslator.freetranslation.activities.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.activities.BackActivity;
import com.alvolor.languagetranslator.freetranslation.activities.camera.CameraActivity;
import com.alvolor.languagetranslator.freetranslation.activities.clipboard.services.ClipBoardDataManager;
import com.alvolor.languagetranslator.freetranslation.activities.conversation.ConversationActivity;
import com.alvolor.languagetranslator.freetranslation.activities.conversation.SavedChatActivity;
import com.alvolor.languagetranslator.freetranslation.activities.dictionary.DictionaryActivity;
import com.alvolor.languagetranslator.freetranslation.activities.historyBookmark.BookmarkActivity;
import com.alvolor.languagetranslator.freetranslation.activities.historyBookmark.HistoryActivity;
import com.alvolor.languagetranslator.freetranslation.activities.mainScreen.MainActivity;
import com.google.mlkit.samples.codescanner.kotlin.CodeScannerActivity;
import com.google.mlkit.showcase.translate.ImageTranslateActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.helpers.LanguageUtils;
import app.translation.model.TranslationEntity;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private static HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Clicks the view and answers the screen it started (and the request code, -1 for none). */
    private static ShadowActivity.IntentForResult click(HomeActivity home, int id) {
        home.findViewById(id).performClick();
        // Idling lets work posted by the click run before the started intent is read.
        // Activity.startActivity goes through startActivityForResult with -1, so plain starts show
        // up here too, with request code -1.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivityForResult();
    }

    @Test
    public void eachTileAndDrawerRowOpensItsScreen() {
        // The camera permission is granted up front so that the camera tile goes straight to
        // CameraActivity in this test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        HomeActivity home = home();
        // Each entry is {clicked view id, expected screen, expected request code}; only camera
        // (10), bookmarks (11) and history (12) are started for a result.
        Object[][] targets = {
                {R.id.holder_translate, MainActivity.class, -1},
                {R.id.holder_camera, CameraActivity.class, 10},
                {R.id.holder_conversation, ConversationActivity.class, -1},
                {R.id.holder_dictionary, DictionaryActivity.class, -1},
                {R.id.holder_live_translation, ImageTranslateActivity.class, -1},
                {R.id.holder_code_scanner, CodeScannerActivity.class, -1},
                {R.id.nav_translation_history, HistoryActivity.class, 12},
                {R.id.nav_bookmark, BookmarkActivity.class, 11},
                {R.id.nav_saved_chat, SavedChatActivity.class, -1},
        };
        for (Object[] target : targets) {
            ShadowActivity.IntentForResult started = click(home, (int) target[0]);
            assertEquals(((Class<?>) target[1]).getName(), started.intent.getComponent().getClassName());
            // The expected code is a boxed Integer, and the int code is boxed the same way, so the
            // comparison is by value.
            assertEquals(target[2], started.requestCode);
        }
        // The home tile sends "conversation_main", where the saved-chats list sends
        // "conversation_list".
        assertEquals("conversation_main", click(home, R.id.holder_conversation).intent.getStringExtra("conversation_origin"));
        Intent share = click(home, R.id.nav_translation_share).intent;
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // Share opens a chooser whose wrapped text ends with "id=" followed by the app's package
        // name.
        assertTrue(share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("id=" + home.getPackageName()));
    }

    /** Runs the drawer's slide as the frames of a device would (Robolectric draws none). */
    private static void slide(DrawerLayout drawer) {
        // 50 steps of 20 ms give one second of looper time; each computeScroll advances the
        // drawer's scroller so that the slide can finish.
        for (int i = 0; i < 50; i++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    @Test
    public void menuIconTogglesTheDrawerAndBackClosesIt() {
        HomeActivity home = home();
        DrawerLayout drawer = home.findViewById(R.id.drawer_home);
        // The same icon opens the drawer and then closes it.
        home.findViewById(R.id.navigation_home).performClick();
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        home.findViewById(R.id.navigation_home).performClick();
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        // The drawer is opened without animation; back then closes it instead of opening the exit
        // screen, so no activity is started.
        drawer.openDrawer(GravityCompat.START, false);
        home.onBackPressed();
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void pickedBookmarkOpensInTheTranslator() {
        HomeActivity home = home();
        ShadowActivity.IntentForResult bookmarks = click(home, R.id.nav_bookmark);
        TranslationEntity entry = new TranslationEntity("en", "fr", "hello", "bonjour", "en-US", "fr-FR", "enhellofr", true);
        // Delivers RESULT_OK to the bookmarks request as if an entry had been picked; home then
        // starts MainActivity carrying the same entry.
        shadowOf(home).receiveResult(bookmarks.intent, Activity.RESULT_OK, new Intent().putExtra("detail_object", entry));
        Intent main = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("bonjour", main.<TranslationEntity>getParcelableExtra("detail_object").outputText);
    }

    @Test
    public void backOpensTheExitScreenWhoseExitButtonLeavesToTheLauncher() {
        HomeActivity home = home();
        // Without the exit-rating flag, back opens BackActivity instead of finishing.
        home.onBackPressed();
        Intent exitScreen = shadowOf(home).getNextStartedActivity();
        assertEquals(BackActivity.class.getName(), exitScreen.getComponent().getClassName());

        BackActivity back = Robolectric.buildActivity(BackActivity.class, exitScreen).setup().get();
        // The exit button finishes the exit screen and starts the launcher's home intent.
        back.findViewById(R.id.btn_exit).performClick();
        assertTrue(back.isFinishing());
        Intent launcher = shadowOf(back).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, launcher.getAction());
        assertTrue(launcher.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void withExitRatingBackMustBePressedTwice() {
        // The flag is stored before home is built; with it set, the first back only shows a toast,
        // and the second finishes the activity.
        LanguageUtils.putBoolean(RuntimeEnvironment.getApplication(), "is_exit_rating", true);
        HomeActivity home = home();
        home.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void clipboardSwitchStartsAndStopsTheService() {
        HomeActivity home = home();
        SwitchCompat clipSwitch = home.findViewById(R.id.switch_clip_board);
        // Tapping the drawer row flips the switch, stores "is_clip_on" and starts the service; a
        // second tap reverses all three.
        home.findViewById(R.id.nav_clip_board).performClick();
        assertTrue(clipSwitch.isChecked());
        assertTrue(LanguageUtils.getBoolean(home, "is_clip_on"));
        assertEquals(ClipBoardDataManager.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());

        home.findViewById(R.id.nav_clip_board).performClick();
        assertFalse(clipSwitch.isChecked());
        assertFalse(LanguageUtils.getBoolean(home, "is_clip_on"));
        assertEquals(ClipBoardDataManager.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());

        // The auto row flips its own switch and stores "is_auto_clip"; no service change is
        // checked for it.
        home.findViewById(R.id.nav_clip_auto).performClick();
        assertTrue(((SwitchCompat) home.findViewById(R.id.switch_clip_board_auto)).isChecked());
        assertTrue(LanguageUtils.getBoolean(home, "is_auto_clip"));
    }
}
