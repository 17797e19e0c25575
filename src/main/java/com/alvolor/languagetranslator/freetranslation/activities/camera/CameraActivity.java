/*
 * Camera screen that turns text seen by the device camera into a translation, in one of two modes
 * picked by the cameraStarted flag. In still mode a preview on android.hardware.Camera is shown, a
 * photo or gallery image goes into a crop view, and the crop result is passed to the view model's
 * recognizeText and then translateWord. In live mode a CameraSource feeds a TextRecognizer whose
 * blocks are drawn on the graphic overlay, and a tap on a block sends its text to translateWord.
 * saveAndShowResult stores each result in the translation database and fills the result panel. The
 * resultShown, imageCaptured and cameraStarted flags decide what back, resume and clear do, and
 * the language choices are kept in preferences under the ocr_lang_* keys.
 */
package com.alvolor.languagetranslator.freetranslation.activities.camera;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;
import com.google.android.material.tabs.TabLayout;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.activities.camera.utils.CameraSourcePreview;
import com.alvolor.languagetranslator.freetranslation.activities.camera.utils.GraphicOverlay;
import com.alvolor.languagetranslator.freetranslation.database.TranslationDb;

import app.ads.AdHelper;
import app.resources.callbacks.AppUtils;
import app.camera.ocr.BackPressListener;
import app.camera.ocr.CameraMenuListener;
import app.camera.ocr.CameraPreview;
import app.camera.ocr.ClearResultListener;
import app.camera.ocr.CropImageClickListener;
import app.camera.ocr.ExtractTextListener;
import app.camera.ocr.FlashToggleListener;
import app.camera.ocr.FromLangToggleListener;
import app.camera.ocr.GalleryPermissionListener;
import app.camera.ocr.OcrTabSelectedListener;
import app.camera.ocr.OcrTextGraphic;
import app.camera.ocr.ReturnResultListener;
import app.camera.ocr.RotateBitmapFunction;
import app.camera.ocr.TakePictureListener;
import app.camera.ocr.TextResultProcessor;
import app.camera.ocr.ToLangToggleListener;
import app.camera.ocr.TranslateExtractedWordFunction;
import app.camera.ocr.TranslateWordFunction;
import app.translator.core.main.feature.camera.source.CameraSource;
import app.language.recognition.CameraViewModel;
import app.analytics.ScreenAnalytics;
import app.database.dao.TranslationDao;
import app.database.dao.TranslationDaoImpl;
import app.translation.model.TranslationEntity;
import app.helpers.LanguageUtils;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.io.IOException;
import java.util.List;

/**
 * This activity hosts two OCR flows: still capture through android.hardware.Camera with a crop
 * view, and live text detection through CameraSource with a graphic overlay. Crop results arrive
 * in onCropImageComplete.
 */
public final class CameraActivity extends AppCompatActivity implements CropImageView.OnCropImageCompleteListener {
    /**
     * Live-mode source; it is built by setupCameraSource and set to null when starting it fails,
     * after which startCameraSource does nothing until a new source is built.
     */
    public CameraSource cameraSource;
    /**
     * Still-mode camera; openCamera opens it and onPause releases it and sets it to null, so
     * openCamera never releases the same camera twice.
     */
    public Camera camera;
    /**
     * True while the still camera's flash is on; onPause and a gallery result check it and call
     * turnFlashOff.
     */
    public boolean flashOn;
    public int zoomLevel = 1;
    public TextResultProcessor processor;
    /**
     * The plain codes (such as "en") go to OCR and translation, the pair codes (such as "en-GB")
     * only go into the stored record, and the names are only displayed.
     */
    public String sourceLangCode, targetLangCode, sourceLangName, targetLangName,
            sourceLangPairCode, targetLangPairCode;
    public Camera.Parameters cameraParameters;
    public Display display;
    /**
     * resultShown is checked before imageCaptured in onBackPressed and openGallery, so an open
     * result panel is always closed first; cameraStarted picks live mode in onResume and
     * resetResultView.
     */
    public boolean imageCaptured, cameraStarted, resultShown;
    /**
     * Last saved translation, replaced on each call to saveAndShowResult.
     */
    public TranslationEntity ocrRecord;
    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;
    /**
     * Gets the message that openCamera posts 500 ms after opening and switches the still camera to
     * continuous-picture focus. A camera that is null or already released throws inside the try,
     * and the exception is only printed.
     */
    public Handler autoFocusHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what != 0) {
                return;
            }
            try {
                Camera.Parameters parameters = camera.getParameters();
                parameters.setFocusMode("continuous-picture");
                camera.setParameters(parameters);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    };
    public GraphicOverlay<OcrTextGraphic> graphicOverlay;
    /**
     * Request code given to the Play services error dialog.
     */
    public final int PLAY_SERVICES_REQUEST = 9001;

    /**
     * Starts the live source in the text preview view, drawing onto the graphic overlay, but only
     * when a source exists.
     */
    public final void startCameraSource() throws SecurityException {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int code = googleAPI.isGooglePlayServicesAvailable(getApplicationContext());
        // Any code but SUCCESS means Play services is unavailable. The resolution dialog is shown,
        // but the start attempt still goes on.
        if (code != ConnectionResult.SUCCESS) {
            Dialog dlg = googleAPI.getErrorDialog(CameraActivity.this, code, PLAY_SERVICES_REQUEST);
            if (dlg != null) {
                dlg.show();
            }
        }
        if (cameraSource != null) {
            try {
                CameraSourcePreview preview = findViewById(R.id.cam_preview_text);
                if (preview != null) {
                    preview.start(cameraSource, (GraphicOverlay) findViewById(R.id.graphicOverlay));
                }
            } catch (IOException e) {
                Log.e("error", "Unable to start camera source.", e);
                if (cameraSource != null) {
                    cameraSource.stop();
                }
                cameraSource = null;
            } catch (RuntimeException e) {
                Log.e("error", "Unable to start camera source.", e);
                if (cameraSource != null) {
                    cameraSource.stop();
                }
                cameraSource = null;
            }
        }
    }

    /**
     * Freezes still mode on the captured bitmap: it stops the camera preview, puts the image in
     * the crop view and swaps the capture controls for the translate button.
     */
    public final void showCapturedImage(Bitmap image) {
        Point size = new Point();
        try {
            getWindowManager().getDefaultDisplay().getSize(size);
        } catch (IllegalStateException illegalStateException) {
            return;
        }
        try {
            Camera camera = this.camera;
            if (camera != null) {
                Camera.Parameters params = camera.getParameters();
                List<String> focusModes = params.getSupportedFocusModes();

                boolean supportsAutoFocus = false;
                if (focusModes != null) {
                    supportsAutoFocus = focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO);
                }
                // cancelAutoFocus is called only when the camera lists auto focus mode, and any
                // camera error here is swallowed so the image is still shown.
                if (supportsAutoFocus) {
                    camera.cancelAutoFocus();
                }

                // Removing the preview callback before stopping the preview keeps any further
                // frames from reaching a callback while the still image is on screen.
                camera.setPreviewCallback(null);
                camera.stopPreview();
            }
        } catch (Exception ignored) {
        }
        try {
            ((CropImageView) findViewById(R.id.image_holder)).setImageBitmap(image);

            ((ConstraintLayout) findViewById(R.id.layout_image_captured)).setVisibility(View.VISIBLE);
            ((ConstraintLayout) findViewById(R.id.layout_ocr_image_bottom)).setVisibility(View.GONE);
            ((RelativeLayout) findViewById(R.id.layout_translate_btn)).setVisibility(View.VISIBLE);
            ((TabLayout) findViewById(R.id.tab_ocr_type)).setVisibility(View.GONE);
            // Setting this makes the next back press return to the camera through restartPreview
            // rather than closing the screen.
            imageCaptured = true;
        } catch (IllegalStateException ignored) {
        }
    }


    /**
     * With a result on screen the gallery button acts as a clear button; otherwise it opens an
     * image chooser whose pick comes back to onActivityResult under request code 3.
     */
    public final void openGallery() {
        if (resultShown) {
            resetResultView();
            LanguageUtils.hideKeyboard(this);
            return;
        }
        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Select Image"), 3);
    }

    /**
     * Builds a new TextRecognizer and CameraSource on every call and starts it at once; onResume
     * calls this each time in live mode, so each resume replaces the source object.
     */
    public final void setupCameraSource() {
        findViewById(R.id.layout_ocr_text).setVisibility(View.VISIBLE);
        processor = new TextResultProcessor(graphicOverlay, this);
        // The detector's output goes to the processor, which was built with the overlay and this
        // activity.
        final Detector detector = new TextRecognizer.Builder(this).build();
        final TextResultProcessor textResultProcessor = processor;

        // release the previous processor before attaching the new one
        detector.setProcessor(textResultProcessor);

        final Context context = getApplicationContext();
        // enhancement using autofocus and other settings
        final CameraSource cameraSource = new CameraSource();
        // The application context is checked before any source field is set, so the source is
        // never stored without one.
        if (context == null) {
            throw new IllegalArgumentException("No context supplied.");
        }
        cameraSource.context = context;

        cameraSource.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // These are requested values: 1280x1024 preview at 2 frames per second from the back
        // camera, with continuous-picture focus and no flash mode set.
        cameraSource.requestedPreviewWidth = 1280;
        cameraSource.requestedPreviewHeight = 1024;
        cameraSource.requestedFps = 2.0f;
        cameraSource.flashMode = null;
        cameraSource.focusMode = "continuous-picture";
        // The frame runnable is an inner class of this source and holds the detector, which links
        // camera frames to text recognition.
        cameraSource.frameProcessor = cameraSource.new FrameProcessingRunnable(detector);
        this.cameraSource = cameraSource;
        startCameraSource();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Live mode gets a fresh source; still mode reopens the camera, passing true so the still
        // layouts are not shown again.
        if (cameraStarted) {
            setupCameraSource();
        } else {
            openCamera(true);
        }
    }

    /**
     * The flag is cleared and the icon swapped only after setParameters succeeds, so a camera
     * error leaves flashOn true and the icon as it was.
     */
    public final void turnFlashOff() {
        try {
            if (camera != null) {
                cameraParameters = camera.getParameters();
                if (cameraParameters != null) {
                    cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                }
                camera.setParameters(cameraParameters);
                flashOn = false;
                ((ImageView) findViewById(R.id.iv_flash_ocr_toggle)).setImageResource(R.drawable.ic_flash_off);
            }
        } catch (Throwable e) {
            AppUtils.logError(e);
        }
    }

    /**
     * Goes back from a captured image to the live still preview: the result is cleared, the
     * capture controls and tabs come back, and the camera is reopened because showCapturedImage
     * stopped its preview.
     */
    public final void restartPreview() {
        resetResultView();

        ((ConstraintLayout) findViewById(R.id.layout_image_captured)).setVisibility(View.GONE);
        ((ConstraintLayout) findViewById(R.id.layout_ocr_image_bottom)).setVisibility(View.VISIBLE);
        ((RelativeLayout) findViewById(R.id.layout_translate_btn)).setVisibility(View.GONE);
        ((TabLayout) findViewById(R.id.tab_ocr_type)).setVisibility(View.VISIBLE);
        openCamera(false);
    }

    /**
     * Puts the result panel back to its empty state with the progress bar visible, so the next
     * result starts out loading until saveAndShowResult hides the bar.
     */
    public final void resetResultView() {
        ((ConstraintLayout) findViewById(R.id.layout_ocr_result_view)).setVisibility(View.GONE);

        ((RelativeLayout) findViewById(R.id.ocr_result_container_output)).setVisibility(View.GONE);
        ((ProgressBar) findViewById(R.id.progress_ocr)).setVisibility(View.VISIBLE);

        ((TextView) findViewById(R.id.tv_ocr_input)).setText("");
        ((TextView) findViewById(R.id.tv_ocr_result_src_lang)).setText("");
        ((TextView) findViewById(R.id.tv_ocr_result_tar_lang)).setText("");
        ((TextView) findViewById(R.id.tv_ocr_output)).setText("");
        ((ImageView) findViewById(R.id.iv_arrow_ocr_more)).setVisibility(View.GONE);
        resultShown = false;

        // A tap on a live block stops the text preview, so closing the result restarts the live
        // source.
        if (cameraStarted) {
            startCameraSource();
        }
    }

    /**
     * Opens the still camera and puts a fresh preview view into the camera frame.
     */
    public final void openCamera(boolean layoutShown) {
        try {
            // When layoutShown is false, the still-image layout and its bottom bar are made visible
            // first.
            if (!layoutShown) {
                findViewById(R.id.layout_ocr_image).setVisibility(View.VISIBLE);
                ((ConstraintLayout) findViewById(R.id.layout_ocr_image_bottom)).setVisibility(View.VISIBLE);
            }
            // A camera still held (opened by onCreate, or kept behind a captured image) is released
            // first. Camera.open() opens the first back-facing camera. The old preview view is
            // removed before the new one is added, so only one preview is ever attached.
            if (this.camera != null) {
                this.camera.release();
            }
            this.camera = Camera.open();
            CameraPreview cameraPreview = new CameraPreview(this, this.camera);
            ((FrameLayout) findViewById(R.id.camera_layout)).removeAllViews();
            ((FrameLayout) findViewById(R.id.camera_layout)).addView(cameraPreview);
            Camera camera2 = this.camera;
            if (camera2 != null) {
                Camera.Parameters parameters = camera2.getParameters();
                // Pictures are requested as JPEG, and the default display is stored for later use.
                parameters.setPictureFormat(ImageFormat.JPEG);
                WindowManager windowManager = getWindowManager();
                this.display = windowManager == null ? null : windowManager.getDefaultDisplay();
                camera2.setParameters(parameters);
            }
        } catch (Throwable e) {
            AppUtils.logError(e);
        }
        // Posted even when opening failed; the handler then catches the camera error.
        this.autoFocusHandler.sendEmptyMessageDelayed(0, 500L);
    }

    /**
     * Pinch-to-zoom for the live source's camera, applied once when the pinch ends, while holding
     * the source's camera lock.
     */
    public final class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
        @Override
        public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
            CameraSource cameraSource = CameraActivity.this.cameraSource;
            if (cameraSource != null) {
                float scaleFactor = scaleGestureDetector.getScaleFactor();
                synchronized (cameraSource.cameraLock) {
                    try {
                        Camera sourceCamera = cameraSource.camera;
                        if (sourceCamera != null) {
                            Camera.Parameters parameters = sourceCamera.getParameters();
                            if (!parameters.isZoomSupported()) {
                                Log.w("OpenCameraSource", "Zoom is not supported on this device");
                            } else {
                                int maxZoom = parameters.getMaxZoom();
                                // Zoom is worked out one-based and then shifted back. Zoom in adds
                                // scaleFactor times maxZoom/10 (integer division), so with maxZoom
                                // 30, zoom 4 and factor 1.5 the result is round(4.5 + 5) - 1 = 9.
                                // Zoom out scales, so factor 0.5 at zoom 4 gives round(2.5) - 1 =
                                // 2. With maxZoom under 10 the zoom-in step is 0 and the zoom
                                // stays the same.
                                int currentZoom = parameters.getZoom() + 1;
                                int newZoom = Math.round(scaleFactor > 1.0F ? scaleFactor * (maxZoom / 10) + currentZoom
                                        : scaleFactor * currentZoom) - 1;
                                // Clamps the new zoom to 0..maxZoom, because setParameters rejects
                                // out-of-range zoom values.
                                parameters.setZoom(newZoom >= 0 ? newZoom > maxZoom ? maxZoom : newZoom : 0);
                                cameraSource.camera.setParameters(parameters);
                            }
                        }
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
            // Returning true lets the detector go on with the gesture; false would end it here.
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            // Returning false keeps the detector from resetting its previous span, so the factor
            // read in onScaleEnd covers the whole pinch rather than the last step.
            return false;
        }
    }

    /**
     * Handles taps in live mode by looking up the overlay graphic under the finger and translating
     * its text block.
     */
    public final class TapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
            CameraActivity cameraActivity = CameraActivity.this;
            float rawX = motionEvent.getRawX();
            float rawY = motionEvent.getRawY();
            boolean handled;
            try {
                GraphicOverlay<OcrTextGraphic> graphicOverlay = cameraActivity.graphicOverlay;
                // Raw screen coordinates are passed. When no graphic is there, reading textBlock
                // throws inside the try and the tap counts as not handled.
                GraphicOverlay.Graphic graphic = graphicOverlay.getGraphicAtLocation(rawX, rawY);
                OcrTextGraphic data = (OcrTextGraphic) graphic;
                TextBlock textBlock = data.textBlock;
                if (textBlock != null && textBlock.getValue() != null) {
                    // Setting resultShown means back and the gallery button will close this panel
                    // before doing anything else.
                    cameraActivity.resultShown = true;
                    String text = textBlock.getValue();
                    ((ConstraintLayout) cameraActivity.findViewById(R.id.layout_ocr_result_view)).setVisibility(View.VISIBLE);
                    ((TextView) cameraActivity.findViewById(R.id.tv_ocr_input)).setText(text);
                    ((TextView) cameraActivity.findViewById(R.id.tv_ocr_result_src_lang)).setText(cameraActivity.sourceLangName);
                    if (cameraActivity.findViewById(R.id.cam_preview_text) != null) {
                        ((CameraSourcePreview) cameraActivity.findViewById(R.id.cam_preview_text)).stop();
                    }
                    CameraViewModel viewModel = cameraActivity.getViewModel();
                    viewModel.translateWord(text, cameraActivity.sourceLangCode, cameraActivity.targetLangCode, new TranslateExtractedWordFunction(cameraActivity, text));

                } else {
                    Log.d("ocr", "text data is null");
                }
                // A found block counts as handled even when its text is null; otherwise the
                // default tap handling is used.
                handled = textBlock != null;
            } catch (Throwable th) {
                AppUtils.logError(th);
                handled = false;
            }
            return handled || super.onSingleTapConfirmed(motionEvent);
        }
    }

    /**
     * Static so callback objects holding the activity can call it. It builds a record from the
     * activity's current language fields, inserts it, then fills the translation half of the
     * result panel.
     */
    public static final void saveAndShowResult(CameraActivity cameraActivity, String text, String translation, String sourceCode, String targetCode) {
        try {
            // The key joins the source code, the text and the target code, e.g. "en" + "hello" +
            // "fr" gives "enhellofr", so the same text in another language pair gets its own key.
            String uniqueId = cameraActivity.sourceLangCode + text + cameraActivity.targetLangCode;
            TranslationDb db = TranslationDb.getDatabase(cameraActivity);
            // The favorite flag is read by key before the insert, so the new record keeps whatever
            // favorite state was stored for that key.
            boolean isFav = ((TranslationDaoImpl) db.getTranslationDao()).isFavorite(uniqueId);
            cameraActivity.ocrRecord = new TranslationEntity(cameraActivity.sourceLangCode, cameraActivity.targetLangCode, text, translation, cameraActivity.sourceLangPairCode,
                    cameraActivity.targetLangPairCode, uniqueId, isFav);
            TranslationDao dbInstance = db.getTranslationDao();
            ((TranslationDaoImpl) dbInstance).insert(cameraActivity.ocrRecord);
            ((ProgressBar) cameraActivity.findViewById(R.id.progress_ocr)).setVisibility(View.GONE);

            ((RelativeLayout) cameraActivity.findViewById(R.id.ocr_result_container_output)).setVisibility(View.VISIBLE);
            ((TextView) cameraActivity.findViewById(R.id.tv_ocr_result_tar_lang)).setText(cameraActivity.targetLangName);
            ((TextView) cameraActivity.findViewById(R.id.tv_ocr_output)).setText(translation);

            ((ImageView) cameraActivity.findViewById(R.id.iv_arrow_ocr_more)).setVisibility(View.VISIBLE);

        } catch (Throwable e) {
            AppUtils.logError(e);
        }
    }

    @Override
    public void onPause() {
        // The flash is turned off before the still camera is released, while setParameters can
        // still reach it.
        if (flashOn) {
            turnFlashOff();
        }
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        // The live source frees its camera too; onResume sets up a new source in live mode.
        if (cameraSource != null) {
            cameraSource.release();
        }
        super.onPause();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors are fed every event before the results are combined, so a pinch never
        // hides the event stream from the tap detector or the other way round.
        boolean scaleHandled = scaleDetector.onTouchEvent(event);
        boolean tapHandled = gestureDetector.onTouchEvent(event);
        if (scaleHandled || tapHandled) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * The view model is made on the first getViewModel call and reused after that; NONE mode adds
     * no locking, so calls need to stay on one thread.
     */
    public final Lazy viewModelLazy = AppUtils.lazy(LazyThreadSafetyMode.NONE, new Function0() {
        @Override
        public Object invoke() {
            return AppUtils.getViewModel(CameraActivity.this, Reflection.getOrCreateKotlinClass(CameraViewModel.class), null, null);
        }
    });

    public final CameraViewModel getViewModel() {
        return (CameraViewModel) viewModelLazy.getValue();
    }

    @Override
    public void onCropImageComplete(CropImageView cropImageView, CropImageView.CropResult cropResult) {
        try {
            Bitmap sampleCroppedImage = cropResult.getBitmap();
            getViewModel().recognizeText(this, sampleCroppedImage, sourceLangCode, new Function1() {
                @Override
                public Object invoke(Object result) {
                    String ocrInput = (String) result;
                    resultShown = true;
                    ((ConstraintLayout) findViewById(R.id.layout_ocr_result_view)).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.tv_ocr_input)).setText(ocrInput);
                    ((TextView) findViewById(R.id.tv_ocr_result_src_lang)).setText(sourceLangName);

                    // A negative zoomLevel moves one step toward zero (for example -2 becomes -1);
                    // zero or higher stays as it is.
                    zoomLevel = zoomLevel < 0 ? zoomLevel + 1 : zoomLevel;
                    getViewModel().translateWord(ocrInput, sourceLangCode, targetLangCode,
                            new TranslateWordFunction(CameraActivity.this, ocrInput));
                    return Unit.INSTANCE;
                }
            });
        } catch (Throwable th) {
            AppUtils.logError(th);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 1 returns a language choice; the origin extra "lang_from" marks the source
        // side, and anything else is taken as the target.
        if (requestCode == 1) {
            // Any result other than RESULT_CANCELED counts as a chosen language.
            if (resultCode != RESULT_CANCELED) {
                String originName = intent.getStringExtra("origin");
                String langName = intent.getStringExtra("lang_name");
                String langCode = intent.getStringExtra("lang_code");
                String supportLang = intent.getStringExtra("support_lang_code");
                intent.getStringExtra("lang_meaning");
                if (!Intrinsics.areEqual(originName, "lang_from")) {
                    targetLangName = langName;

                    ((TextView) findViewById(R.id.tv_lang_tar_ocr)).setText(targetLangName);
                    // The support_lang_code extra becomes the plain code and lang_code the pair
                    // code; both are saved under the keys onCreate reads, so the choice lasts past
                    // this screen.
                    targetLangCode = supportLang;
                    targetLangPairCode = langCode;

                    LanguageUtils.putString(this, "ocr_lang_code_pair_tar", langCode);
                    LanguageUtils.putString(this, "ocr_lang_name_tar", targetLangName);
                    LanguageUtils.putString(this, "ocr_lang_code_tar", targetLangCode);
                    return;
                }
                sourceLangName = langName;
                sourceLangCode = supportLang;
                sourceLangPairCode = langCode;

                ((TextView) findViewById(R.id.tv_lang_src_ocr)).setText(sourceLangName);
                LanguageUtils.putString(this, "ocr_lang_name_src", sourceLangName);
                LanguageUtils.putString(this, "ocr_lang_code_src", sourceLangCode);
                LanguageUtils.putString(this, "ocr_lang_code_pair_src", sourceLangPairCode);
            }
        } else if (requestCode == 3 && resultCode != RESULT_CANCELED) {
            Bitmap image = null;
            Uri imageUri;
            if (intent == null) {
                imageUri = null;
            } else {
                imageUri = intent.getData();
            }
            if (imageUri != null) {
                try {
                    try {
                        image = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (image != null) {
                        // The loaded bitmap goes to the view model with a rotate callback bound to
                        // this activity.
                        getViewModel().decodeBitMap(image, new RotateBitmapFunction(CameraActivity.this));
                    } else {
                        LanguageUtils.showToast(this, "Select Another Image");
                    }
                } catch (Throwable th) {
                    AppUtils.logError(th);
                }
            } else {
                LanguageUtils.showToast(this, "Try Again");
            }
            // For any gallery result that was not cancelled, the flash is turned off and the
            // keyboard hidden, whether the image loaded or not.
            if (flashOn) {
                turnFlashOff();
            }
            LanguageUtils.hideKeyboard(this);
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps out one level at a time: first the result panel, then the captured image, and
        // only then the screen itself.
        if (resultShown) {
            resetResultView();
        } else if (imageCaptured) {
            // The flag is cleared before restartPreview, so a second back press from the restarted
            // preview finishes the activity.
            imageCaptured = false;
            restartPreview();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        String screenName = getLocalClassName();

        ScreenAnalytics.logScreenView(this, screenName);
        // The title bar is removed and the window made fullscreen before setContentView, or
        // requesting the window feature throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);

        // Both detectors are fed from onTouchEvent; taps go to TapListener and pinches to
        // ScaleListener.
        gestureDetector = new GestureDetector(this, new TapListener());
        scaleDetector = new ScaleGestureDetector(this, new ScaleListener());

        graphicOverlay = findViewById(R.id.graphicOverlay);

        TabLayout tab = findViewById(R.id.tab_ocr_type);

        TabLayout.Tab imageTab = ((TabLayout) findViewById(R.id.tab_ocr_type)).newTab();
        imageTab.setText("Image");
        // addTab's second argument selects the tab only when the bar is empty, so the first tab
        // added, "Image", is selected and sits at index 0, with "Text" at index 1.
        tab.addTab(imageTab, tab.getTabCount() == 0);

        TabLayout.Tab textTab = ((TabLayout) findViewById(R.id.tab_ocr_type)).newTab();
        textTab.setText("Text");
        tab.addTab(textTab, tab.getTabCount() == 0);

        ((TabLayout) findViewById(R.id.tab_ocr_type)).setOnTabSelectedListener(new OcrTabSelectedListener(this));

        TabLayout.Tab firstTab = ((TabLayout) findViewById(R.id.tab_ocr_type)).getTabAt(0); //first tab is selected by default
        firstTab.select();

        // Languages are restored from preferences written by onActivityResult and by the defaults
        // below.
        sourceLangName = LanguageUtils.getString(this, "ocr_lang_name_src");
        sourceLangCode = LanguageUtils.getString(this, "ocr_lang_code_src");
        sourceLangPairCode = LanguageUtils.getString(this, "ocr_lang_code_pair_src");
        targetLangName = LanguageUtils.getString(this, "ocr_lang_name_tar");
        targetLangCode = LanguageUtils.getString(this, "ocr_lang_code_tar");
        targetLangPairCode = LanguageUtils.getString(this, "ocr_lang_code_pair_tar");

        // A stored value equal to the empty string is replaced by the English-to-French default
        // and written back, so later launches read the default directly.
        if (Intrinsics.areEqual(sourceLangName, "")) {
            sourceLangName = "English";
            LanguageUtils.putString(this, "ocr_lang_name_src", "English");
        }

        if (Intrinsics.areEqual(sourceLangCode, "")) {
            sourceLangCode = "en";
            LanguageUtils.putString(this, "ocr_lang_code_src", "en");
        }

        if (Intrinsics.areEqual(sourceLangPairCode, "")) {
            sourceLangPairCode = "en-GB";
            LanguageUtils.putString(this, "ocr_lang_code_pair_src", "en-GB");
        }

        if (Intrinsics.areEqual(targetLangName, "")) {
            targetLangName = "French";
            LanguageUtils.putString(this, "ocr_lang_name_tar", "French");
        }

        if (Intrinsics.areEqual(targetLangCode, "")) {
            targetLangCode = "fr";
            LanguageUtils.putString(this, "ocr_lang_code_tar", "fr");
        }

        if (Intrinsics.areEqual(targetLangPairCode, "")) {
            targetLangPairCode = "fr-FR";
            LanguageUtils.putString(this, "ocr_lang_code_pair_tar", "fr-FR");
        }

        ((TextView) findViewById(R.id.tv_lang_src_ocr)).setText(sourceLangName);
        ((TextView) findViewById(R.id.tv_lang_tar_ocr)).setText(targetLangName);
        // The still camera is opened with its layouts shown; onResume then opens it again with
        // openCamera(true), which releases this first instance.
        openCamera(false);

        ((ImageView) findViewById(R.id.iv_flash_ocr_toggle)).setOnClickListener(new FlashToggleListener(this));
        ((ImageView) findViewById(R.id.iv_camera_ocr)).setOnClickListener(new TakePictureListener(this));
        ((RelativeLayout) findViewById(R.id.layout_translate_btn)).setOnClickListener(new CropImageClickListener(this));
        ((ImageView) findViewById(R.id.iv_clear_ocr)).setOnClickListener(new ClearResultListener(this));
        ((RelativeLayout) findViewById(R.id.layout_lang_ocr_src)).setOnClickListener(new FromLangToggleListener(this));
        ((RelativeLayout) findViewById(R.id.layout_lang_ocr_tar)).setOnClickListener(new ToLangToggleListener(this));
        ((ImageView) findViewById(R.id.iv_gallery_ocr)).setOnClickListener(new GalleryPermissionListener(this));
        ((RelativeLayout) findViewById(R.id.layout_ocr_detection_type)).setOnClickListener(new CameraMenuListener(this));
        ((ImageView) findViewById(R.id.iv_arrow_ocr_more)).setOnClickListener(new ReturnResultListener(this));
        ((ImageView) findViewById(R.id.iv_capture_ocr)).setOnClickListener(new ExtractTextListener(this));
        ((ImageView) findViewById(R.id.iv_remove_ocr)).setOnClickListener(new BackPressListener(this));

        // The interstitial result is ignored, since both callbacks are empty.
        AdHelper.loadInterstitialAd(this, new AdHelper.AdsListener() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess() {

            }

        });
    }


}
