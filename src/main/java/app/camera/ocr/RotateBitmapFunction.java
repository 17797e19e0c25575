/*
 * Kotlin callback that copies the received bitmap through a rotation matrix and posts the result
 * to the UI thread for display by BitmapDisplayTask.
 */
package app.camera.ocr;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.alvolor.languagetranslator.freetranslation.activities.camera.CameraActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RotateBitmapFunction extends Lambda implements Function1 {
    public final CameraActivity activity;

    public RotateBitmapFunction(CameraActivity cameraActivity) {
        super(1);
        this.activity = cameraActivity;
    }

    @Override
    public Object invoke(Object object) {
        Bitmap bitmap = (Bitmap)object;
        CameraActivity cameraActivity = this.activity;
        Bitmap bitmap2 = null;
        if (bitmap != null) {
            try {
                // The angle is 0, so the matrix leaves the image unturned and createBitmap yields
                // the same size and orientation, for example 640 by 480 in and out.
                int n = 0;
                Matrix matrix = new Matrix();
                matrix.postRotate(n);
                bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        // When the input is null or createBitmap throws, bitmap2 is still null here and null is
        // what gets posted for display.
        cameraActivity.runOnUiThread(new BitmapDisplayTask(cameraActivity, bitmap2));
        return Unit.INSTANCE;
    }
}
