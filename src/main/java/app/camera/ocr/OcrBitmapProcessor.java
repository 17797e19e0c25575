/*
 * Kotlin callback for OcrActivity that passes the received bitmap through rotateBitmap with an
 * angle of zero and posts showBitmap to the UI thread, so the view update runs there whatever
 * thread calls invoke.
 */
package app.camera.ocr;

import android.graphics.Bitmap;

import com.alvolor.languagetranslator.freetranslation.activities.camera.OcrActivity;

import kotlin.jvm.functions.Function1;

public final class OcrBitmapProcessor implements Function1 {
    public final OcrActivity activity;

    public OcrBitmapProcessor(OcrActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p) {
        Bitmap bitmap = activity.rotateBitmap((Bitmap)p, 0);
        activity.runOnUiThread(() -> activity.showBitmap(bitmap));
        return null;
    }
}
