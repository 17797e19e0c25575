/*
 * Callback that is handed a bitmap, rotates it to match the OCR screen's current display rotation
 * and posts the result to that screen for display. It always returns null, so callers get no value
 * back.
 */
package app.camera.ocr;

import android.graphics.Bitmap;
import android.view.Display;

import kotlin.jvm.functions.Function1;

import com.alvolor.languagetranslator.freetranslation.activities.camera.OcrActivity;

public final class BitmapRotationCallback implements Function1 {
    public final OcrActivity activity;

    public BitmapRotationCallback(OcrActivity ocrActivity) {
        this.activity = ocrActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        OcrActivity ocrActivity = this.activity;
        Bitmap bitmap2 = bitmap;
        Display display = ocrActivity.display;
        // With no display the bitmap is shown unrotated. Rotation 0 turns it 90 degrees, 2 turns
        // it 270 and 3 turns it 180; rotation 1 or any other value leaves it as is.
        if (display != null) {
            int rotation = display.getRotation();
            if (rotation == 0) {
                bitmap2 = ocrActivity.rotateBitmap(bitmap2, 90);
            } else if (rotation == 2) {
                bitmap2 = ocrActivity.rotateBitmap(bitmap2, 270);
            } else if (rotation == 3) {
                bitmap2 = ocrActivity.rotateBitmap(bitmap2, 180);
            }
        }
        bitmap2.getWidth();
        Bitmap rotatedBitmap = bitmap2;
        // Posted to the UI thread rather than called directly, so the display step runs there
        // whichever thread invokes this callback.
        ocrActivity.runOnUiThread(() ->
                ocrActivity.showCapturedImage(rotatedBitmap));
        return null;
    }

}
