/*
 * Posted to the UI thread after a failed picture decode: shows a "Try Again" toast and restarts
 * the camera preview so the user can capture again.
 */
package app.camera.ocr;

import com.alvolor.languagetranslator.freetranslation.activities.camera.CameraActivity;

import app.helpers.LanguageUtils;

public final class RetryRunnable implements Runnable {
    public final CameraActivity activity;

    public RetryRunnable(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        LanguageUtils.showToast(activity, "Try Again");
        activity.restartPreview();
    }
}
