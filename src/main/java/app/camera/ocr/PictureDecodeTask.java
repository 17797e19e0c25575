/*
 * Background task that decodes raw picture bytes into a bitmap. A decoded bitmap goes to the view
 * model with DisplayRotationFunction to be turned and shown, while a failed decode posts
 * RetryRunnable to the UI thread.
 */
package app.camera.ocr;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alvolor.languagetranslator.freetranslation.activities.camera.CameraActivity;

public final class PictureDecodeTask implements Runnable {
    public final byte[] bytes;
    public final CameraActivity activity;

    public PictureDecodeTask(byte[] bytes, CameraActivity activity) {
        this.bytes = bytes;
        this.activity = activity;
    }

    @Override
    public final void run() {
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // decodeByteArray returns null for bytes it cannot decode, and that is the case that leads
        // to the retry.
        if (bitmap != null) {
            activity.getViewModel().decodeBitMap(bitmap, new DisplayRotationFunction(activity));
        } else {
            activity.runOnUiThread(new RetryRunnable(activity));
        }
    }
}
