/*
 * Tests of SplashNewActivity, the launcher screen. It looks up the country and saves French as the
 * target, and opens Home with a cleared task after its delay. It ends on French when the lookup
 * misses the local server, holds Home back while paused, and logs a review request on the fifth
 * open. The rule aims geolocation at a fresh server for each test, and waitFor idles the looper
 * until a preference changes.
 */
package com.alvolor.languagetranslator.freetranslation.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alvolor.languagetranslator.freetranslation.activities.home.HomeActivity;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import app.helpers.LanguageUtils;
import app.testing.StandInServerRule;

@RunWith(RobolectricTestRunner.class)
public class SplashNewActivityTest {
    /**
     * Wraps every test, so geolocation points at a live server unless a test clears the property.
     */
    @Rule
    public final StandInServerRule standIn = new StandInServerRule("geolocation.base.url");

    /**
     * Like Await.until, but after 300 rounds of 10 ms, about three seconds, it gives up silently
     * and leaves the following assertions to report what failed.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void launcherLooksUpTheCountryThenOpensHome() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Confirms that the manifest's launcher entry is this splash, not SplashActivity.
        assertEquals(SplashNewActivity.class.getName(), launch.getComponent().getClassName());
        SplashNewActivity splash = Robolectric.buildActivity(SplashNewActivity.class, launch).setup().get();
        // Waits until lang_to_code holds a value, then reads all four language keys together.
        waitFor(() -> !LanguageUtils.getString(splash, "lang_to_code").isEmpty());
        // The stand-in places 127.0.0.1 in France.
        assertEquals("French", LanguageUtils.getString(splash, "lang_to"));
        assertEquals("fr", LanguageUtils.getString(splash, "lang_to_code_support"));
        assertEquals("fr-FR", LanguageUtils.getString(splash, "lang_to_code"));
        assertEquals("Français", LanguageUtils.getString(splash, "lang_to_meaning"));

        // Home must not have started yet, even though the lookup has finished.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Three seconds of looper time run the delayed start. FLAG_ACTIVITY_CLEAR_TASK on the
        // intent means Back from Home cannot return to the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void failedLookupLeavesFrench() throws Exception {
        // With the property cleared, the lookup no longer reaches the local server. The German
        // code stored before start must still end as French, with the matching name and code.
        System.clearProperty("geolocation.base.url");
        LanguageUtils.putString(RuntimeEnvironment.getApplication(), "lang_to_code_support", "de");
        SplashNewActivity splash = Robolectric.buildActivity(SplashNewActivity.class).setup().get();
        // Waits on the support code turning to fr, since it starts as de.
        waitFor(() -> LanguageUtils.getString(splash, "lang_to_code_support").equals("fr"));
        assertEquals("French", LanguageUtils.getString(splash, "lang_to"));
        assertEquals("fr-FR", LanguageUtils.getString(splash, "lang_to_code"));
    }

    @Test
    public void pausedSplashWaitsForItsResume() {
        ActivityController<SplashNewActivity> controller = Robolectric.buildActivity(SplashNewActivity.class).setup();
        // After a pause right behind setup, five seconds of looper time, more than the three Home
        // needs, must still start nothing.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        // After resume, three more seconds are enough for Home to open.
        controller.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(HomeActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fifthOpenAsksForAReview() throws Exception {
        // A stored count of 4 makes this the fifth open. The splash raises the count to 5 and asks
        // for a review, which logs under IN-APP-REVIEW.
        LanguageUtils.putInt(RuntimeEnvironment.getApplication(), "app_open_times", 4);
        SplashNewActivity splash = Robolectric.buildActivity(SplashNewActivity.class).setup().get();
        waitFor(() -> !ShadowLog.getLogsForTag("IN-APP-REVIEW").isEmpty());
        // Play answers through the review listener; here no Play Store is installed.
        assertTrue(ShadowLog.getLogsForTag("IN-APP-REVIEW").get(0).msg.startsWith("showRatingDialog: "));
        assertEquals(5, LanguageUtils.getInt(splash, "app_open_times"));
        // A second splash in the same process is not another open.
        Robolectric.buildActivity(SplashNewActivity.class).setup();
        assertEquals(5, LanguageUtils.getInt(splash, "app_open_times"));
    }
}
