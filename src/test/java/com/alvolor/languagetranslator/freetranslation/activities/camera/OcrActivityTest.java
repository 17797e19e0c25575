/*
 * Drives the older OCR screen under Robolectric with native graphics, so a real PNG can be
 * decoded, while the rule's local server answers the translation requests. setUp grants the camera
 * and storage permissions before building the activity, because a missing camera permission makes
 * the activity ask for it at start. The main test follows one picture from the picker request to
 * the image shown, then through the presenter's translate step to the result shown and stored, and
 * back out with two back taps. The other tests cover the first permission request and a
 * translation that fails.
 */
package com.alvolor.languagetranslator.freetranslation.activities.camera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.database.TranslationDb;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.database.dao.TranslationDaoImpl;
import app.testing.Await;
import app.testing.StandInServerRule;

/** The older OCR screen: the camera permission, and a picked picture shown, its text translated, shown and stored. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OcrActivityTest {
    /**
     * The server gives the fixed French answers asserted below, such as "Hello world" to "Bonjour
     * monde"; stopping it makes the next translate request fail.
     */
    @Rule
    public final StandInServerRule standIn = new StandInServerRule("translate.base.url");
    private OcrActivity activity;

    @Before
    public void setUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // setup() runs create, start and resume, so the views and the presenter exist before any
        // test step.
        activity = Robolectric.buildActivity(OcrActivity.class).setup().get();
    }

    @Test
    public void pickedPictureIsShownAndItsTextTranslatedAndStored() throws Exception {
        // A fresh install starts with English as the source language.
        assertEquals("English", activity.srcLangText.getText().toString());
        activity.findViewById(R.id.choose_image).performClick();
        // The picker must be started with request code 3, and its result is delivered back under
        // this same request.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(3, picker.requestCode);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 120x80 PNG gives the content resolver real bytes, and NATIVE graphics mode lets
        // them decode into a bitmap.
        Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/9");
        // From here on, opening this uri through the activity's resolver yields the PNG bytes.
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // The picture is loaded and shown asynchronously, so the test waits for the image layout
        // instead of checking it at once.
        Await.until(() -> activity.imageLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.capturedBottomLayout.getVisibility());

        activity.findViewById(R.id.iv_done_capture).performClick();
        // ML Kit's engine does not run here: the read text goes to the presenter's translate step.
        activity.presenter.translate("Hello world");
        // The result appears after the request returns, with the read text, its translation and
        // the target language.
        Await.until(() -> activity.outputContainer.getVisibility() == View.VISIBLE);
        assertEquals("Hello world", activity.inputText.getText().toString());
        assertEquals("Bonjour monde", activity.outputText.getText().toString());
        assertEquals("French", activity.resultTarLang.getText().toString());
        // Querying the table directly shows that a row was stored, found by its translated text.
        try (Cursor row = TranslationDb.getDatabase(activity).getOpenHelper().getReadableDatabase()
                .query("SELECT inputStr, outputStr FROM TranslationTable WHERE outputStr = ?", new Object[]{"Bonjour monde"})) {
            assertTrue(row.moveToFirst());
            assertEquals("Hello world", row.getString(0));
        }
        ((TranslationDaoImpl) TranslationDb.getDatabase(activity).getTranslationDao())
                .updateFavoriteByUniqueId(true, activity.currentTranslation.uniqueId);
        activity.presenter.translate("world");
        Await.until(() -> "monde".equals(activity.outputText.getText().toString()));
        assertFalse(activity.currentTranslation.favorite);

        // Back works in layers: the first tap closes only the result, and the second closes the
        // picture and brings back the camera controls.
        activity.findViewById(R.id.iv_back_ocr).performClick();
        assertEquals(View.GONE, activity.resultView.getVisibility());
        activity.findViewById(R.id.iv_back_ocr).performClick();
        assertEquals(View.GONE, activity.imageLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.cameraBottomLayout.getVisibility());
    }

    @Test
    public void firstStartWithoutTheCameraPermissionAsksOnceAndOpensTheCameraWhenAllowed() {
        // The permission is denied before the build, so the activity finds it missing while it is
        // being created.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        OcrActivity first = Robolectric.buildActivity(OcrActivity.class).setup().get();
        // A second request while the first is open would be answered at once with a denial toast.
        assertEquals(0, ShadowToast.shownToastCount());
        // Only the camera permission is requested.
        ShadowActivity.PermissionsRequest request = shadowOf(first).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
        // The grant is recorded in the application too, so any later check agrees with the granted
        // result delivered next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        first.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // A non-null camera shows that the grant led straight to opening it.
        assertNotNull(first.camera);
    }

    @Test
    public void failedTranslationClosesTheResult() throws Exception {
        // Stopping the server with no delay makes the translate call below fail.
        standIn.server.stop(0);
        activity.presenter.translate("Hello");
        // The result view opens as soon as translation starts, before any answer arrives.
        assertEquals(View.VISIBLE, activity.resultView.getVisibility());
        Await.until(() -> activity.resultView.getVisibility() == View.GONE);
        // Once the failure closes the result, the input text is left empty.
        assertEquals("", activity.inputText.getText().toString());
    }
}
