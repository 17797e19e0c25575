/*
 * Robolectric tests of AppBase, the Application. Its start logs a screen view under the FA tag and
 * leaves an observer on the process lifecycle. View models come from its Koin container, one per
 * activity. A second start is rejected, and the remote-config single carries the ad-setting
 * defaults.
 */
package com.alvolor.languagetranslator.freetranslation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.language.recognition.CameraViewModel;
import app.resources.callbacks.AppUtils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.KoinContextHandler;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppBaseTest {

    /**
     * Builds the same lazy lookup that screens use for CameraViewModel. NONE mode does no locking,
     * so the Lazy must be read on one thread only. Each call makes a new Lazy, so two calls
     * yielding one instance shows that the activity keeps it, not the Lazy.
     */
    private static Lazy<Object> cameraViewModel(ComponentActivity activity) {
        return AppUtils.lazy(LazyThreadSafetyMode.NONE,
                () -> AppUtils.getViewModel(activity, Reflection.getOrCreateKotlinClass(CameraViewModel.class), null, null));
    }

    @Test
    public void applicationStartsItsContainerAndLogsItsScreenView() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof AppBase);
        assertTrue(ShadowLog.getLogsForTag("FA").stream().anyMatch(log -> log.msg.contains("AppBase")));
        // An observer count above zero shows that something in startup observes the process
        // lifecycle.
        assertTrue(((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).getObserverCount() > 0);

        ComponentActivity camera = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        Object viewModel = cameraViewModel(camera).getValue();
        assertTrue(viewModel instanceof CameraViewModel);
        assertSame(viewModel, cameraViewModel(camera).getValue());

        // A second activity must get its own instance, since the view model is kept per activity.
        ComponentActivity other = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        assertNotSame(viewModel, cameraViewModel(other).getValue());
    }

    @Test
    public void aSecondStartOfTheContainerIsRefused() {
        // NewProcessPlugin cleared the context before this test's Application started, so exactly
        // one start precedes this call. Koin's exact message is asserted, and falling through
        // without the exception fails the test.
        try {
            new AppBase().onCreate();
        } catch (IllegalStateException expected) {
            assertEquals("A KoinContext is already started", expected.getMessage());
            return;
        }
        throw new AssertionError("second start accepted");
    }

    @Test
    public void remoteConfigSingleHoldsTheAdSettingsDefaults() throws Exception {
        // FirebaseRemoteConfig is taken from Koin's root scope directly, where single definitions
        // are kept.
        Object config = KoinContextHandler.context.get().scopeRegistry.rootScope.get(Reflection.getOrCreateKotlinClass(FirebaseRemoteConfig.class), null, null);
        // Idling lets any work that creating the config posts to the main looper finish before its
        // fields are read.
        shadowOf(Looper.getMainLooper()).idle();

        FirebaseRemoteConfig remoteConfig = (FirebaseRemoteConfig) config;
        assertEquals(3600L, remoteConfig.settings.minimumFetchIntervalInSeconds);
        // The defaults hold the ad settings as a JSON string under one key. It is parsed to check
        // that showAds is off and to read the home banner's priority.
        JSONObject ads = new JSONObject(remoteConfig.defaultConfigsCache.container.configs.getString("ads_setting_new_vc21111"));
        assertFalse(ads.getBoolean("showAds"));
        assertEquals("fa", ads.getJSONObject("homeBanner").getString("priority"));
        // A second lookup returning the same object shows that the definition is a single, not a
        // factory.
        assertSame(config, KoinContextHandler.context.get().scopeRegistry.rootScope.get(Reflection.getOrCreateKotlinClass(FirebaseRemoteConfig.class), null, null));
    }
}
