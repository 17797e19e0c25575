/*
 * Runs ImageTranslateActivity under Robolectric, from recognized text to the translation shown on
 * screen. The address of a local HttpServer goes into the translate.base.url system property.
 * Camera permission and the target language fr are set before the activity is built, so both hold
 * when it starts. Text is then handed to the LiveTranslationFragment, and the main looper is
 * pumped until the translated view has text. The server and the property are removed in finally,
 * even when an assertion fails.
 */
package com.google.mlkit.showcase.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.widget.TextView;

import com.alvolor.language.all.speech.text.gpt.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.helpers.LanguageUtils;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ImageTranslateActivityTest {

    @Test
    public void textInViewIsShownTranslatedIntoTheTargetLanguage() throws Exception {
        HttpServer server = StandInServer.start(0);
        // The URL takes its port from getAddress(), which is the port the server is actually bound
        // to.
        System.setProperty("translate.base.url", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            LanguageUtils.putString(RuntimeEnvironment.getApplication(), "lang_to_code_support", "fr");
            // setup() takes the activity through create, start and resume, so the fragment and its
            // views exist before they are looked up.
            ImageTranslateActivity activity = Robolectric.buildActivity(ImageTranslateActivity.class).setup().get();
            LiveTranslationFragment fragment = (LiveTranslationFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
            assertNotNull(activity.findViewById(R.id.live_preview));

            // What the recognizer hands on from a camera frame.
            fragment.onTextDetected("Hello world");
            TextView translated = activity.findViewById(R.id.live_translated_text);
            // Runs up to 300 rounds of draining the main looper and sleeping 10 ms, about 3 s in
            // all, and stops as soon as the view holds any text. If no text ever arrives, the
            // assertions below fail on an empty string.
            for (int i = 0; i < 300 && translated.getText().length() == 0; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals("Hello world", ((TextView) activity.findViewById(R.id.live_source_text)).getText().toString());
            assertEquals("Bonjour monde", translated.getText().toString());
        } finally {
            server.stop(0);
            System.clearProperty("translate.base.url");
        }
    }
}
