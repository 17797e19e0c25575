/*
 * Tests the service that watches the clipboard and opens the popup for text copied elsewhere.
 * startService launches it through LanguageUtils.startClipboardService, takes the started intent
 * and creates the service from it, so each test has a running service listening to the shared
 * clipboard. copy() sets a new primary clip and returns the activity the service started in
 * response, or null when it started none. The tests cover the foreground notification, keeping an
 * existing clip, the popup intent, skipping the app's own copy once, and the messages for repeated
 * text, links and blanks.
 */
package com.alvolor.languagetranslator.freetranslation.activities.clipboard.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.activities.clipboard.CopyToClipActivity;
import com.alvolor.languagetranslator.freetranslation.activities.home.HomeActivity;

import app.helpers.LanguageUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ClipBoardDataManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ClipBoardDataManager service;
    private ClipboardManager clipboard;

    @Before
    public void startService() {
        // The helper must start exactly this service, and its intent is reused so the service is
        // created the way the app starts it.
        LanguageUtils.startClipboardService(app);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ClipBoardDataManager.class.getName(), started.getComponent().getClassName());
        // create() alone is enough for the foreground notification checked in the first test.
        service = Robolectric.buildService(ClipBoardDataManager.class, started).create().get();
        clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    private Intent copy(String text) {
        clipboard.setPrimaryClip(ClipData.newPlainText("Source Text", text));
        // The listener runs as soon as the clip is set, so any popup is already recorded here;
        // null means no activity was started.
        return shadowOf(service).getNextStartedActivity();
    }

    @Test
    public void runsInTheForegroundWithItsNotificationUntilStopped() {
        // The service runs in the foreground under id 1 on the translate_all_channel_id channel,
        // whose name is the text_notification string, and tapping the notification opens
        // HomeActivity.
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        assertEquals(1, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("translate_all_channel_id", notification.getChannelId());
        assertEquals(app.getString(R.string.text_notification),
                app.getSystemService(NotificationManager.class).getNotificationChannel("translate_all_channel_id").getName());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), tap.getComponent().getClassName());

        // The stop helper stops the same service class that the start helper started.
        LanguageUtils.stopClipboardService(app);
        assertEquals(ClipBoardDataManager.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void startingKeepsWhatTheClipboardHolds() {
        // A clip present before a second service is created is still there afterwards, so creating
        // the service does not replace or clear it.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "keep me"));
        Robolectric.buildService(ClipBoardDataManager.class).create();
        assertEquals("keep me", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void textCopiedElsewhereOpensThePopupWithIt() {
        Intent popup = copy("Good morning");
        assertEquals(CopyToClipActivity.class.getName(), popup.getComponent().getClassName());
        assertEquals("service", popup.getStringExtra("origin"));
        assertEquals("Good morning", popup.getStringExtra("data_clip_board_copied"));
        // A service context needs NEW_TASK to start an activity; the mask checks only that bit.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, popup.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void aCopyTheAppMadeIsSkippedOnce() {
        // With the flag set, the next clipboard change opens nothing and the flag is reset to
        // false, so the copy after it opens the popup again.
        LanguageUtils.putBoolean(app, "is_from_app", true);
        assertNull(copy("Bonjour monde"));
        assertFalse(LanguageUtils.getBoolean(app, "is_from_app"));
        assertEquals("Thank you", copy("Thank you").getStringExtra("data_clip_board_copied"));
    }

    @Test
    public void repeatedTextAndLinksGiveTheirMessagesInsteadOfThePopup() {
        // Only a copy equal to the one before it is refused: cat, dog, then dog again gives a
        // copy_other_data toast on the third.
        assertNotNull(copy("cat"));
        assertNotNull(copy("dog"));
        assertNull(copy("dog"));
        assertEquals(app.getString(R.string.copy_other_data), ShadowToast.getTextOfLatestToast());

        // A link opens no popup and shows copy_valid_text instead.
        assertNull(copy("https://example.com/page"));
        assertEquals(app.getString(R.string.copy_valid_text), ShadowToast.getTextOfLatestToast());

        // Resetting the toasts first lets the null check prove that whitespace-only text is
        // ignored without any message.
        ShadowToast.reset();
        assertNull(copy("   "));
        assertNull(ShadowToast.getLatestToast());
    }
}
