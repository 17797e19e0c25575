/*
 * Tests of SplashActivity's start paths. With no active network it starts Home at once and stores
 * no target code. Online it keeps a target language already stored. With geolocation aimed at
 * StandInServer it saves the looked-up country's language and starts no screen yet.
 */
package com.alvolor.languagetranslator.freetranslation.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.activities.home.HomeActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.helpers.LanguageUtils;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void offlineGoesStraightToHome() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Setting the shadow's active network to null makes the device look offline to the
        // activity.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", LanguageUtils.getString(splash, "lang_to_code_support"));
    }

    @Test
    public void onlineStartKeepsAStoredTargetLanguage() {
        // Both keys are stored before the activity exists, so the splash meets an earlier choice.
        // The default Robolectric network makes this the online path, and the choice must survive
        // it.
        LanguageUtils.putString(RuntimeEnvironment.getApplication(), "lang_to_code_support", "de");
        LanguageUtils.putString(RuntimeEnvironment.getApplication(), "lang_to", "German");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("German", LanguageUtils.getString(splash, "lang_to"));
        assertEquals("de", LanguageUtils.getString(splash, "lang_to_code_support"));
    }

    @Test
    public void onlineLookupSavesTheCountrysLanguageInsteadOfEnglish() throws Exception {
        HttpServer server = StandInServer.start(0);
        // Aims the geolocation base URL at the local server for this test's lookup.
        System.setProperty("geolocation.base.url", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // The online path shows splash_second while it works.
            assertEquals(View.VISIBLE, splash.findViewById(R.id.splash_second).getVisibility());
            // Polls up to 300 times, 10 ms apart, about three seconds of real time. Each round
            // idles the looper so the lookup's reply reaches the main thread, and polling stops
            // once lang_to holds a value.
            for (int i = 0; i < 300 && LanguageUtils.getString(splash, "lang_to").isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals("French", LanguageUtils.getString(splash, "lang_to"));
            assertEquals("fr-FR", LanguageUtils.getString(splash, "lang_to_code"));
            // Saving the looked-up language does not by itself start another screen.
            assertNull(shadowOf(splash).getNextStartedActivity());
        } finally {
            server.stop(0);
            // Clearing the property keeps later tests in this sandbox from aiming at the stopped
            // server.
            System.clearProperty("geolocation.base.url");
        }
    }
}
