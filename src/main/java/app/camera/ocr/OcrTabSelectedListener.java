package app.camera.ocr;

import android.hardware.Camera;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;
import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.activities.camera.CameraActivity;

import app.resources.callbacks.AppUtils;

import java.util.Objects;

/**
 * onTabSelected reacts to a tab choice. onTabUnselected and onTabReselected do nothing.
 */
public final class OcrTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final CameraActivity activity;

    public OcrTabSelectedListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Objects.requireNonNull(tab);
        // When the tab position is 0, the plain camera starts and the OCR text layout is hidden.
        // cameraStarted stays false in this branch.
        if (tab.getPosition() == 0) {
            // The live source holds the camera; it is freed so the still preview can open it.
            if (activity.cameraSource != null) {
                activity.cameraSource.release();
            }
            activity.openCamera(false);
            activity.findViewById(R.id.layout_ocr_text).setVisibility(View.GONE);
            activity.cameraStarted = false;
        } else {
            // A captured image is discarded: its views are hidden and the flag is cleared before
            // the camera source is set up.
            if (activity.imageCaptured) {
                ((RelativeLayout)activity.findViewById(R.id.layout_translate_btn)).setVisibility(View.GONE);
                ((ConstraintLayout)activity.findViewById(R.id.layout_image_captured)).setVisibility(View.GONE);
                ((TabLayout)activity.findViewById(R.id.tab_ocr_type)).setVisibility(View.GONE);
                activity.imageCaptured = false;
            }
            activity.setupCameraSource();
            CameraActivity cameraActivity = activity;
            // Any failure while turning off the torch or stopping the preview goes to handleError.
            // cameraStarted is still set to true.
            try {
                if (cameraActivity.flashOn) {
                    cameraActivity.turnFlashOff();
                }
                cameraActivity.findViewById(R.id.layout_ocr_image).setVisibility(View.GONE);
                Camera camera = cameraActivity.camera;
                if (camera != null) {
                    // Focus is cancelled and the preview callback cleared before stopPreview, so
                    // no frames arrive for the stopped preview.
                    camera.cancelAutoFocus();
                    camera.setPreviewCallback(null);
                    camera.stopPreview();
                    // Freed so that the live source can open the camera.
                    camera.release();
                    cameraActivity.camera = null;
                }
            }
            catch (Throwable throwable) {
                AppUtils.handleError(throwable);
            }
            activity.cameraStarted = true;
        }
        // On either tab, an open result view is closed.
        if (activity.resultShown) {
            activity.resetResultView();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
