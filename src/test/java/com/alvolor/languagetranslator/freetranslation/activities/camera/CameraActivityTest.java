/*
 * Robolectric tests of CameraActivity with native graphics, and translation aimed at
 * StandInServer. Gallery tests pick a white PNG through a registered content URI and wait for the
 * cropper. They then feed recognised text straight into the crop's result path, since no OCR
 * engine runs. The translation returns over HTTP and is stored in TranslationDb under a key of
 * source code, input and target code. Live-mode tests build Vision TextBlocks by reflection, hand
 * them to the activity's processor, and then tap one block or translate all of them.
 */
package com.alvolor.languagetranslator.freetranslation.activities.camera;

import static java.util.Collections.emptyList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.activities.camera.utils.CameraSourcePreview;
import com.alvolor.languagetranslator.freetranslation.database.TranslationDb;
import com.google.android.gms.internal.vision.zzac;
import com.google.android.gms.internal.vision.zzaj;
import com.google.android.gms.internal.vision.zzw;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.material.tabs.TabLayout;
import com.google.mlkit.vision.text.Text;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Constructor;
import java.time.Duration;

import kotlin.jvm.functions.Function1;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;

import app.helpers.LanguageUtils;
import app.helpers.PreferenceHelper;
import app.language.recognition.LanguageCheckListener;
import app.testing.Await;
import app.testing.StandInServerRule;
import app.translation.model.TranslationEntity;

/** The camera OCR screen: gallery pick, crop, recognised text translated and stored, languages, menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraActivityTest {
    /**
     * Aims the translation base URL at a fresh server for each test. The French outputs asserted
     * below come from it.
     */
    @Rule
    public final StandInServerRule standIn = new StandInServerRule("translate.base.url");

    @Before
    public void setUp() throws Exception {
        // Granted before any activity starts, so the screen's camera and gallery paths run without
        // a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private static CameraActivity start() {
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        // The extra idle after setup delivers work that the activity posts while starting.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Returns a TextView's text as a String. A view of any other type throws ClassCastException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Picks a white 200x100 picture from the gallery and waits until the cropper shows it. */
    private static void pickPicture(CameraActivity activity) throws Exception {
        activity.findViewById(R.id.iv_gallery_ocr).performClick();
        // The gallery button starts a picker for result. The test requires request code 3 and
        // replies to that same intent.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(3, picker.requestCode);
        // A 200x100 white bitmap, compressed to PNG bytes, becomes the content of the picked file.
        Bitmap picture = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // The shadow content resolver hands these bytes out for the URI, which the activity opens
        // after the picker replies.
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // imageCaptured turns true once the cropper holds the picture. Otherwise Await fails the
        // test after five seconds.
        Await.until(() -> activity.imageCaptured);
    }

    /**
     * ML Kit's engine does not run here: hands the recognised text, through the view model's
     * language check, to the result path that the finished crop gave ML Kit.
     */
    private static void recognise(CameraActivity activity, String text, String language) throws Exception {
        Function1 resultPath = null;
        // Walks CameraActivity$1, $2 and onward until it finds the class whose enclosing method is
        // onCropImageComplete. If none matches, Class.forName throws ClassNotFoundException past
        // the last one and the test fails.
        for (int i = 1; resultPath == null; i++) {
            Class<?> type = Class.forName(CameraActivity.class.getName() + "$" + i);
            if (type.getEnclosingMethod() != null && type.getEnclosingMethod().getName().equals("onCropImageComplete")) {
                // The first declared constructor takes the activity as its only argument, so the
                // result path is bound to this activity.
                Constructor<?> constructor = type.getDeclaredConstructors()[0];
                constructor.setAccessible(true);
                resultPath = (Function1) constructor.newInstance(activity);
            }
        }
        // One block holding the whole text, with an empty box, no lines and the given language
        // tag. The result's text and its block's text are the same.
        Text recognised = new Text(text, singletonList(new Text.TextBlock(text, new Rect(), emptyList(), language, null, emptyList())));
        // onSuccess passes the recognised text through the view model's language check against the
        // activity's source code, then on to the result path.
        new LanguageCheckListener(activity.sourceLangCode, resultPath, activity).onSuccess(recognised);
    }

    @Test
    public void pickedPictureIsCroppedAndItsTextTranslatedStoredAndReturned() throws Exception {
        CameraActivity activity = start();
        pickPicture(activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_image_captured).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_translate_btn).getVisibility());

        // The click starts the crop's recognition step, and recognise() completes it by hand.
        activity.findViewById(R.id.layout_translate_btn).performClick();
        recognise(activity, "Hello world", "en");
        // The output fills only after the HTTP reply comes back on another thread.
        Await.until(() -> text(activity, R.id.tv_ocr_output).length() > 0);
        assertEquals("Hello world", text(activity, R.id.tv_ocr_input));
        assertEquals("Bonjour monde", text(activity, R.id.tv_ocr_output));
        assertEquals("French", text(activity, R.id.tv_ocr_result_tar_lang));
        // The row key joins source code, input and target code: en + Hello world + fr gives
        // enHello worldfr.
        try (Cursor row = TranslationDb.getDatabase(activity).getOpenHelper().getReadableDatabase()
                .query("SELECT inputStr, outputStr FROM TranslationTable WHERE unique_iden = ?", new Object[]{"enHello worldfr"})) {
            assertTrue(row.moveToFirst());
            assertEquals("Bonjour monde", row.getString(1));
        }

        // The arrow returns the stored entity to the caller with result code 10 and origin ocr,
        // then finishes the screen.
        activity.findViewById(R.id.iv_arrow_ocr_more).performClick();
        assertEquals(10, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("ocr", result.getStringExtra("origin"));
        assertEquals("Bonjour monde", ((TranslationEntity) result.getParcelableExtra("detail_object")).outputText);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void clearAndBackLeaveTheResultThenThePictureThenTheScreen() throws Exception {
        CameraActivity activity = start();
        pickPicture(activity);
        activity.findViewById(R.id.layout_translate_btn).performClick();
        recognise(activity, "Hello", "en");
        // The result view is already visible right after recognise(), before any translation
        // arrives.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_ocr_result_view).getVisibility());

        // Each step undoes one layer. Clear hides the result, the first remove drops the picture
        // and brings back the capture buttons, and the second remove, with nothing left, finishes
        // the screen.
        activity.findViewById(R.id.iv_clear_ocr).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.layout_ocr_result_view).getVisibility());
        activity.findViewById(R.id.iv_remove_ocr).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.layout_image_captured).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_ocr_image_bottom).getVisibility());
        activity.findViewById(R.id.iv_remove_ocr).performClick();
        assertTrue(activity.isFinishing());
    }

    /** A detected text block as the Vision detector reports it: one line with its box. */
    private static TextBlock block(String text, int left, int top) throws Exception {
        // The same zzw value fills all three box arguments of the single zzac line, which carries
        // the text.
        zzw box = new zzw(left, top, 100, 30, 0f);
        SparseArray<zzac> lines = new SparseArray<>();
        lines.append(0, new zzac(new zzaj[0], box, box, box, text, 1f, "en", 0, false, 0, 0));
        // TextBlock's SparseArray constructor is not public, so it is opened by reflection.
        Constructor<TextBlock> constructor = TextBlock.class.getDeclaredConstructor(SparseArray.class);
        constructor.setAccessible(true);
        return constructor.newInstance(lines);
    }

    @Test
    public void eachOpenAndPauseReleasesTheCameraThatWasHeld() {
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class).create();
        // The camera opened during create() must be released once start and resume have run.
        Camera opened = controller.get().camera;
        controller.start().resume();
        assertTrue(shadowOf(opened).isReleased());
        ((TabLayout) controller.get().findViewById(R.id.tab_ocr_type)).getTabAt(1).select();
        // After the switch to the live tab, a CameraInfo for id 0 is added so the camera lookup
        // finds camera 0.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        SurfaceView surface = ((CameraSourcePreview) controller.get().findViewById(R.id.cam_preview_text)).surfaceView;
        // Robolectric's fake surface never reports creation on its own, so the preview's callbacks
        // are fired by hand. After this step cameraSource holds a camera.
        shadowOf(surface).getFakeSurfaceHolder().getCallbacks().forEach(callback -> callback.surfaceCreated(surface.getHolder()));
        Camera live = controller.get().cameraSource.camera;
        // Pausing must release the CameraSource's camera as well.
        controller.pause();
        assertTrue(shadowOf(live).isReleased());
    }

    @Test
    public void liveTextModeDrawsBlocksAndTranslatesATappedOneOrAll() throws Exception {
        CameraActivity activity = start();
        ((TabLayout) activity.findViewById(R.id.tab_ocr_type)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.cameraStarted);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_ocr_text).getVisibility());
        // isShown checks every ancestor, so these buttons count as hidden even when only a parent
        // is gone.
        assertFalse(activity.findViewById(R.id.iv_gallery_ocr).isShown());
        assertFalse(activity.findViewById(R.id.iv_camera_ocr).isShown());
        // The translate-all control is the parent of iv_capture_ocr. Its bottom edge in window
        // coordinates must sit at or above the tab bar's top. For example, with the tabs at y
        // 1000, a control 120 high at y 880 passes.
        View translateAll = (View) activity.findViewById(R.id.iv_capture_ocr).getParent();
        int[] all = new int[2];
        int[] tabs = new int[2];
        translateAll.getLocationInWindow(all);
        activity.findViewById(R.id.tab_ocr_type).getLocationInWindow(tabs);
        assertTrue(translateAll.getHeight() > 0 && all[1] + translateAll.getHeight() <= tabs[1]);

        SparseArray<TextBlock> blocks = new SparseArray<>();
        blocks.append(0, block("Hello", 10, 10));
        blocks.append(1, block("world", 10, 60));
        // Detections go straight to the processor, and each block becomes one graphic in the
        // overlay.
        activity.processor.receiveDetections(new Detector.Detections<>(blocks, new Frame.Metadata(), true));
        assertEquals(2, activity.graphicOverlay.graphics.size());

        // A down and an up 50 ms apart at (50, 25) form a tap. The point lies right of and below
        // the first block's corner at (10, 10) and above the second block's top of 60.
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 25, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 50, 25, 0));
        // Half a second of looper time lets the tap's handling run before the input is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("Hello", text(activity, R.id.tv_ocr_input));
        Await.until(() -> text(activity, R.id.tv_ocr_output).length() > 0);
        assertEquals("Bonjour", text(activity, R.id.tv_ocr_output));
        activity.findViewById(R.id.iv_clear_ocr).performClick();

        // Translate all joins each block's text followed by a space: Hello, space, world, space.
        // The stored key becomes en + that text + fr.
        activity.findViewById(R.id.iv_capture_ocr).performClick();
        assertEquals("Hello world ", text(activity, R.id.tv_ocr_input));
        Await.until(() -> text(activity, R.id.tv_ocr_output).length() > 0);
        assertEquals("Bonjour monde ", text(activity, R.id.tv_ocr_output));
        try (Cursor row = TranslationDb.getDatabase(activity).getOpenHelper().getReadableDatabase()
                .query("SELECT outputStr FROM TranslationTable WHERE unique_iden = ?", new Object[]{"enHello world fr"})) {
            assertTrue(row.moveToFirst());
        }

        // Back on the first tab, the capture and gallery buttons return.
        activity.findViewById(R.id.iv_clear_ocr).performClick();
        ((TabLayout) activity.findViewById(R.id.tab_ocr_type)).getTabAt(0).select();
        assertTrue(activity.findViewById(R.id.iv_camera_ocr).isShown());
        assertTrue(activity.findViewById(R.id.iv_gallery_ocr).isShown());
    }

    @Test
    public void languagePicksWriteTheOcrKeys() {
        CameraActivity activity = start();
        // English is the source the screen shows before any pick.
        assertEquals("English", text(activity, R.id.tv_lang_src_ocr));

        activity.findViewById(R.id.layout_lang_ocr_src).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // Both pickers use request code 1 and differ only in the type extra: lang_ocr for the
        // source, lang_normal for the target.
        assertEquals(1, picker.requestCode);
        assertEquals("lang_ocr", picker.intent.getStringExtra("type"));
        // The reply's origin picks the side it sets. A source reply writes the support code and
        // the pair code into the ocr source keys.
        shadowOf(activity).receiveResult(picker.intent, 1, new Intent().putExtra("origin", "lang_from")
                .putExtra("lang_name", "Spanish").putExtra("lang_code", "es-ES").putExtra("support_lang_code", "es"));
        assertEquals("Spanish", text(activity, R.id.tv_lang_src_ocr));
        assertEquals("es", LanguageUtils.getString(activity, "ocr_lang_code_src"));
        assertEquals("es-ES", LanguageUtils.getString(activity, "ocr_lang_code_pair_src"));

        activity.findViewById(R.id.layout_lang_ocr_tar).performClick();
        picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("lang_normal", picker.intent.getStringExtra("type"));
        // A target reply writes the name and the support code into the ocr target keys. Its
        // lang_code is sent but not checked.
        shadowOf(activity).receiveResult(picker.intent, 1, new Intent().putExtra("origin", "lang_to")
                .putExtra("lang_name", "German").putExtra("lang_code", "de-DE").putExtra("support_lang_code", "de"));
        assertEquals("German", text(activity, R.id.tv_lang_tar_ocr));
        assertEquals("German", LanguageUtils.getString(activity, "ocr_lang_name_tar"));
        assertEquals("de", LanguageUtils.getString(activity, "ocr_lang_code_tar"));
    }

    @Test
    public void detectionTypeMenuWritesOcrDetection() {
        CameraActivity activity = start();
        activity.findViewById(R.id.layout_ocr_detection_type).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The menu opens as the latest popup window, and its content is read as a ListView of two
        // choices.
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(2, menu.getCount());
        // Clicking position 1 must store 1 under ocr_detection. The default of 0 in getInt keeps a
        // missing key from passing.
        menu.performItemClick(null, 1, 0);
        assertEquals(1, PreferenceHelper.getInstance(activity).preferences.getInt("ocr_detection", 0));
    }
}
