/*
 * Wraps a camera screen and a captured bitmap in a Runnable, so showing the image can be queued,
 * for example with runOnUiThread, and done later by whichever thread runs it.
 */
package app.camera.ocr;

import android.graphics.Bitmap;

import com.alvolor.languagetranslator.freetranslation.activities.camera.CameraActivity;

public final class BitmapDisplayTask implements Runnable {
    public final CameraActivity activity;
    public final Bitmap bitmap;

    public BitmapDisplayTask(CameraActivity cameraActivity, Bitmap bitmap) {
        this.activity = cameraActivity;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        CameraActivity cameraActivity = this.activity;
        Bitmap bitmap = this.bitmap;
        cameraActivity.showCapturedImage(bitmap);
    }
}
