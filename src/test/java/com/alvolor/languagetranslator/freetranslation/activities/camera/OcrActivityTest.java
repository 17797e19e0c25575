package com.alvolor.languagetranslator.freetranslation.activities.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.database.TranslationDb;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import standin.StandInServer;

/** The older OCR screen: a picked picture is shown, its text translated, shown and stored. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OcrActivityTest {
    private HttpServer server;
    private OcrActivity activity;

    @Before
    public void setUp() throws Exception {
        TranslationDb.INSTANCE = null;
        server = StandInServer.start(0);
        System.setProperty("translate.base.url", "http://127.0.0.1:" + server.getAddress().getPort());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(OcrActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("translate.base.url");
        if (TranslationDb.INSTANCE != null) TranslationDb.INSTANCE.close();
        TranslationDb.INSTANCE = null;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void pickedPictureIsShownAndItsTextTranslatedAndStored() throws Exception {
        assertEquals("English", activity.srcLangText.getText().toString());
        activity.findViewById(R.id.choose_image).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(3, picker.requestCode);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/9");
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
        waitFor(() -> activity.imageLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.capturedBottomLayout.getVisibility());

        activity.findViewById(R.id.iv_done_capture).performClick();
        // ML Kit's engine does not run here: the read text goes to the presenter's translate step.
        activity.presenter.translate("Hello world");
        waitFor(() -> activity.outputContainer.getVisibility() == View.VISIBLE);
        assertEquals("Hello world", activity.inputText.getText().toString());
        assertEquals("Bonjour monde", activity.outputText.getText().toString());
        assertEquals("French", activity.resultTarLang.getText().toString());
        try (Cursor row = TranslationDb.getDatabase(activity).getOpenHelper().getReadableDatabase()
                .query("SELECT inputStr, outputStr FROM TranslationTable WHERE outputStr = ?", new Object[]{"Bonjour monde"})) {
            assertTrue(row.moveToFirst());
            assertEquals("Hello world", row.getString(0));
        }

        activity.findViewById(R.id.iv_back_ocr).performClick();
        assertEquals(View.GONE, activity.resultView.getVisibility());
        activity.findViewById(R.id.iv_back_ocr).performClick();
        assertEquals(View.GONE, activity.imageLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.cameraBottomLayout.getVisibility());
    }

    @Test
    public void failedTranslationClosesTheResult() throws Exception {
        server.stop(0);
        activity.presenter.translate("Hello");
        assertEquals(View.VISIBLE, activity.resultView.getVisibility());
        waitFor(() -> activity.resultView.getVisibility() == View.GONE);
        assertEquals("", activity.inputText.getText().toString());
    }
}
