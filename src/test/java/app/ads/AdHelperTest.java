/*
 * Exercises AdHelper's banner, native and interstitial loaders and AppOpenManager under
 * Robolectric. Each test calls the ad code, then drains the main looper with idle or idleFor so
 * posted callbacks and delayed steps run. It then checks the views, the static AppOpenManager
 * flags and the listener's record in heard. The static flags are reset before use because they
 * outlive a single test.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvolor.language.all.speech.text.gpt.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.welsavel.adsmanager.AppOpenManager;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdHelperTest {
    /**
     * Callbacks are recorded in order as words, so "success " means exactly one onSuccess and no
     * onFailure.
     */
    private final StringBuilder heard = new StringBuilder();
    private final AdHelper.AdsListener listener = new AdHelper.AdsListener() {
        @Override
        public void onSuccess() {
            heard.append("success ");
        }

        @Override
        public void onFailure() {
            heard.append("failure ");
        }
    };
    private ActivityController<Activity> controller;
    private Activity activity;

    @Before
    public void startScreen() {
        // A shown interstitial raises this static flag, so a flag left raised by one test would
        // otherwise carry into the next.
        AppOpenManager.isShowingAd = Boolean.FALSE;
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
    }

    @Test
    public void bannerFillsItsContainerWithTheAdBox() {
        LinearLayout container = new LinearLayout(activity);
        container.setVisibility(View.GONE);
        activity.setContentView(container);

        AdHelper.addBannerAd(activity, container);
        // The container becomes visible before the looper runs, which means it is shown at once
        // rather than when the ad arrives.
        assertEquals(View.VISIBLE, container.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();

        // The ad view exists only after idling; its first child must be a TextView whose text
        // starts with "Ad ".
        AdView banner = (AdView) container.getChildAt(0);
        assertTrue(((TextView) banner.getChildAt(0)).getText().toString().startsWith("Ad "));
    }

    @Test
    public void nativeAdIsBoundIntoItsContainer() {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);

        AdHelper.loadNativeAd(activity, container, listener);
        shadowOf(Looper.getMainLooper()).idle();

        NativeAdView adView = (NativeAdView) container.getChildAt(0);
        // A single child shows the native ad view fills the container rather than being appended
        // to it.
        assertEquals(1, container.getChildCount());
        assertEquals("Ad", ((TextView) adView.findViewById(R.id.ad_headline)).getText().toString());
        Button action = adView.findViewById(R.id.ad_call_to_action);
        assertEquals(View.VISIBLE, action.getVisibility());
        assertEquals("Open", action.getText().toString());
        assertEquals(View.VISIBLE, adView.findViewById(R.id.ad_app_icon).getVisibility());
        // onSuccess fires once the native ad is bound, with no failure before it.
        assertEquals("success ", heard.toString());
    }

    @Test
    public void interstitialIsShownAndSucceedsWhenClosed() {
        AdHelper.loadInterstitialAd(activity, listener);
        shadowOf(Looper.getMainLooper()).idle();
        // After loading, the interstitial is on screen and isShowingAd is raised, but the listener
        // hears nothing until it closes.
        assertTrue(AppOpenManager.isShowingAd);
        assertEquals("", heard.toString());

        // Advancing the clock one second lets the shown ad close; then the flag drops and
        // onSuccess fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(AppOpenManager.isShowingAd);
        assertEquals("success ", heard.toString());
    }

    @Test
    public void interstitialFailsWhenTheScreenIsGoneBeforeItLoads() {
        AdHelper.loadInterstitialAd(activity, listener);
        // The activity is destroyed before the looper runs, so the load completes with no screen
        // to show on; failure is reported and isShowingAd never rises.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertFalse(AppOpenManager.isShowingAd);
        assertEquals("failure ", heard.toString());
    }

    @Test
    public void appOpenAdLoadsOnFirstStartAndIsShownOnTheNext() {
        // isLoadingAd is static too, so it is cleared before a new manager is built.
        AppOpenManager.isLoadingAd = false;
        AppOpenManager manager = new AppOpenManager(activity.getApplication());
        // Starting the activity through the manager gives it a current screen on which to show the
        // ad.
        manager.onActivityStarted(activity);

        // The first start only loads an ad; nothing is shown yet.
        manager.onStart();
        shadowOf(Looper.getMainLooper()).idle();
        AppOpenAd first = manager.appOpenAd;
        assertNotNull(first);

        // The second start shows the loaded ad, and isLoadingAd stays raised while the ad is on
        // screen.
        manager.onStart();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("raised while the ad is on screen", AppOpenManager.isLoadingAd);

        // Once the shown ad closes, the flag drops and a new ad replaces the used one, which
        // assertNotSame checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(AppOpenManager.isLoadingAd);
        assertNotNull(manager.appOpenAd);
        assertNotSame(first, manager.appOpenAd);
    }
}
