/*
 * Drives three view states in turn: the live camera preview, a still image in the cropper, and the
 * result panel; onBackPressed and restartCapture step back through them. The work lives in helpers
 * that get this activity and use its public fields. OcrUiRunnable runs in onCreate and after each
 * language pick, CameraInitTask runs at start and on resume, and OcrPictureTakenCallback receives
 * shots. OcrBitmapProcessor receives decoded gallery picks, and presenter.readText gets the
 * cropped bitmap. The camera is freed in onPause and whenever a still image is shown.
 */
package com.alvolor.languagetranslator.freetranslation.activities.camera;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvolor.language.all.speech.text.gpt.R;
import com.permissions.runtime.helper.PermissionRequester;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.camera.ocr.CameraInitTask;
import app.camera.ocr.CameraPreview;
import app.camera.ocr.OcrBitmapProcessor;
import app.camera.ocr.OcrPresenter;
import app.camera.ocr.OcrStoragePermissionCallback;
import app.camera.ocr.OcrUiRunnable;
import app.camera.ocr.OcrPictureTakenCallback;
import app.helpers.LanguageUtils;
import app.resources.callbacks.AppUtils;
import app.translation.model.TranslationEntity;

/**
 * The older OCR screen: take a picture or pick one, crop it, read its text and translate it
 * through OcrPresenter; the helpers in app.camera.ocr bind its views and carry each step.
 */
public class OcrActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Created in onCreate before any helper runs; onClick and onActivityResult reach the OCR work
     * and its view model through it.
     */
    public OcrPresenter presenter;
    public Display display;
    /**
     * Null whenever no camera is held; every use in this class checks for null first.
     */
    public Camera camera;
    /**
     * paused follows onResume and onPause, and cameraRequested gates the reopen in onResume.
     * resultShown and ocrEnabled are cleared by resetResultView, and flashOn tracks the torch and
     * is cleared when the camera is freed.
     */
    public boolean paused, cameraRequested, ocrEnabled, resultShown, flashOn;
    /**
     * Null until a translation exists; the more button does nothing while it is null.
     */
    public TranslationEntity currentTranslation;
    public String sourceLangName, sourceLangCode, sourceLangPairCode, targetLangName, targetLangCode,
            targetLangPairCode;
    public TextView srcLangText, tarLangText, inputText, outputText, resultSrcLang, resultTarLang;
    public FrameLayout cameraLayout, adContainerCamera;
    public CropImageView imageCropView;
    public RelativeLayout progressBarLayout, imageLayout, titleBar, cameraBottomLayout, capturedBottomLayout,
            adLayoutCamera, outputContainer, moreContainer;
    public ImageView flashlight, moreButton;
    public ConstraintLayout resultView;
    public ProgressBar progressOcr;
    /** Hides the progress overlay once a translation is shown. */
    public final Runnable hideRunnable = () -> progressBarLayout.setVisibility(View.GONE);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ocr);
        presenter = new OcrPresenter(this);
        display = getWindowManager().getDefaultDisplay();
        // Kept before CameraInitTask: once a camera opens, startCamera adds its preview to
        // cameraLayout, which must already be set.
        new OcrUiRunnable(this).run();
        new CameraInitTask(this).run();
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        // Without the permission the request from onCreate is still open or was answered, and a
        // second one would be refused at once as denied.
        if (cameraRequested && camera == null && imageLayout.getVisibility() != View.VISIBLE
                && checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // Reopens the camera freed by the last onPause; while a still image is shown, the
            // camera stays closed.
            new CameraInitTask(this).run();
        }
    }

    @Override
    protected void onPause() {
        paused = true;
        // The camera is freed on every pause, and onResume reopens it under its conditions.
        releaseCamera();
        super.onPause();
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
            // A newly opened camera starts with default parameters, so the torch flag starts false
            // again.
            flashOn = false;
        }
    }

    /** Opens the back camera and shows its preview in camera_layout. */
    public void startCamera() {
        try {
            // Any camera still held is freed first, because Camera.open fails while this process
            // holds the camera.
            releaseCamera();
            camera = Camera.open();
            // Old preview views are removed, so repeated starts do not stack previews.
            cameraLayout.removeAllViews();
            cameraLayout.addView(new CameraPreview(this, camera));
        } catch (RuntimeException e) {
            // A failed open is only logged; camera then stays null, and the photo, flash and focus
            // taps do nothing.
            AppUtils.handleError(e);
        }
    }

    public void onPermissionGranted() {
        startCamera();
    }

    public void onStoragePermissionGranted() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // Request code 3 routes the picked image to the gallery branch of onActivityResult.
        startActivityForResult(Intent.createChooser(intent, "Select Image"), 3);
    }

    /**
     * A null bitmap yields null.
     */
    public Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // createBitmap with the matrix recomputes the bounds, so a 90-degree turn of 400x300 gives
        // 300x400; true turns on filtering.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Shows a taken picture in the cropper in place of the preview. */
    public void showCapturedImage(Bitmap bitmap) {
        if (bitmap == null) {
            // A failed capture shows a toast and returns straight to the live preview.
            LanguageUtils.showToast(this, "Try Again");
            restartCapture();
            return;
        }
        // The camera stays freed while the still image is shown; restartCapture opens it again.
        releaseCamera();
        imageCropView.setImageBitmap(bitmap);
        imageLayout.setVisibility(View.VISIBLE);
        cameraBottomLayout.setVisibility(View.GONE);
        capturedBottomLayout.setVisibility(View.VISIBLE);
    }

    /** Shows a picked picture the same way. */
    public void showBitmap(Bitmap bitmap) {
        showCapturedImage(bitmap);
    }

    /** Leaves the picture and the result and goes back to the camera preview. */
    public void restartCapture() {
        // The result panel is cleared first, so no old text remains when the preview comes back.
        resetResultView();
        imageLayout.setVisibility(View.GONE);
        capturedBottomLayout.setVisibility(View.GONE);
        cameraBottomLayout.setVisibility(View.VISIBLE);
        startCamera();
    }

    public void resetResultView() {
        resultView.setVisibility(View.GONE);
        outputContainer.setVisibility(View.GONE);
        moreContainer.setVisibility(View.GONE);
        progressBarLayout.setVisibility(View.GONE);
        // The spinner is shown again for the next read, while its overlay stays hidden until then.
        progressOcr.setVisibility(View.VISIBLE);
        inputText.setText("");
        outputText.setText("");
        resultShown = false;
        ocrEnabled = false;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.take_photo) {
            if (camera != null) {
                // Works only while the preview is live; the JPEG arrives in
                // OcrPictureTakenCallback.
                camera.takePicture(null, null, new OcrPictureTakenCallback(this));
            }
        } else if (id == R.id.choose_image) {
            // The gallery opens only after the storage permission answer reaches
            // OcrStoragePermissionCallback.
            PermissionRequester.request(this, "android.permission.READ_EXTERNAL_STORAGE", null,
                    new OcrStoragePermissionCallback(this));
        } else if (id == R.id.iv_done_capture) {
            // The listener is set before the asynchronous crop starts, so the result is not
            // missed.
            imageCropView.setOnCropImageCompleteListener((cropView, result) -> presenter.readText(result.getBitmap()));
            imageCropView.getCroppedImageAsync();
        } else if (id == R.id.iv_again) {
            restartCapture();
        } else if (id == R.id.iv_clear_ocr) {
            resetResultView();
        } else if (id == R.id.iv_back_ocr) {
            onBackPressed();
        } else if (id == R.id.flashlight) {
            toggleFlash();
        } else if (id == R.id.tv_ocr_src_lang) {
            // Both sides use openLanguageSelection; the "lang_from" or "lang_to" origin comes back
            // in the result and tells onActivityResult which side was picked.
            LanguageUtils.openLanguageSelection(this, "lang_from", "lang_ocr");
        } else if (id == R.id.tv_ocr_tar_lang) {
            LanguageUtils.openLanguageSelection(this, "lang_to", "lang_normal");
        } else if (id == R.id.iv_more_ocr) {
            if (currentTranslation != null) {
                LanguageUtils.openTranslation(this, currentTranslation, "ocr");
            }
        } else if (id == R.id.camera_layout && camera != null) {
            // A tap on the preview requests autofocus with no callback.
            camera.autoFocus(null);
        }
    }

    private void toggleFlash() {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            // When the camera rejects the mode, setParameters throws before flashOn and the icon
            // change, so both stay as they were.
            parameters.setFlashMode(flashOn ? Camera.Parameters.FLASH_MODE_OFF : Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(parameters);
            flashOn = !flashOn;
            flashlight.setImageResource(flashOn ? R.drawable.ic_flash_ocr_on : R.drawable.ic_flash_off);
        } catch (RuntimeException e) {
            AppUtils.handleError(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or data-less results are ignored for every request code.
        if (resultCode == RESULT_CANCELED || data == null) {
            return;
        }
        if (requestCode == 1) {
            // Any origin other than lang_from counts as the target side.
            boolean source = "lang_from".equals(data.getStringExtra("origin"));
            String side = source ? "src" : "tar";
            // The keys end in _src or _tar, as in ocr_lang_name_src; support_lang_code goes to the
            // code key and lang_code to the pair key.
            LanguageUtils.putString(this, "ocr_lang_name_" + side, data.getStringExtra("lang_name"));
            LanguageUtils.putString(this, "ocr_lang_code_" + side, data.getStringExtra("support_lang_code"));
            LanguageUtils.putString(this, "ocr_lang_code_pair_" + side, data.getStringExtra("lang_code"));
            // Runs after all three values are stored, so it sees the new pick.
            new OcrUiRunnable(this).run();
        } else if (requestCode == 3 && data.getData() != null) {
            try {
                // The whole image is decoded into memory; any failure here or in decodeBitMap
                // shows the toast below instead of crashing.
                Bitmap picked = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                // The decoded result is handed to OcrBitmapProcessor, which is built with this
                // activity.
                presenter.viewModel.decodeBitMap(picked, new OcrBitmapProcessor(this));
            } catch (Exception e) {
                LanguageUtils.showToast(this, "Select Another Image");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps one state at a time: the result panel first, then the still image, then
        // leaving the screen.
        if (resultShown || resultView.getVisibility() == View.VISIBLE) {
            resetResultView();
        } else if (imageLayout.getVisibility() == View.VISIBLE) {
            restartCapture();
        } else {
            super.onBackPressed();
        }
    }
}
