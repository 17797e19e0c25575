/*
 * Decodes image bytes into a bitmap. On success it sends the bitmap to the presenter for text
 * recognition, with a BitmapRotationCallback to rotate and show it. On failure it posts
 * OcrRetryTask to the UI thread.
 */
package app.camera.ocr;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alvolor.languagetranslator.freetranslation.activities.camera.OcrActivity;

public final class ImageDecodeTask implements Runnable {
    public final OcrActivity activity;
    public final byte[] imageBytes;

    public ImageDecodeTask(OcrActivity ocrActivity, byte[] bytes) {
        this.activity = ocrActivity;
        this.imageBytes = bytes;
    }

    @Override
    public final void run() {
        OcrActivity ocrActivity = this.activity;
        Bitmap decodeByteArray = BitmapFactory.decodeByteArray(this.imageBytes, 0, this.imageBytes.length);
        // decodeByteArray returns null for bytes it cannot decode, such as an empty or corrupt
        // array, and that case sends the user back to try again.
        if (decodeByteArray != null) {
            ocrActivity.presenter.recognizeText(decodeByteArray, new BitmapRotationCallback(ocrActivity));
        } else {
            ocrActivity.runOnUiThread(new OcrRetryTask(ocrActivity));
        }
    }
}
