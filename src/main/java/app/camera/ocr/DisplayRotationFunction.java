/*
 * Kotlin one-argument callback that receives a decoded picture, turns it through the view model to
 * match the activity's current display rotation, and passes the result to showCapturedImage. It
 * returns Unit, as Kotlin function types expect.
 */
package app.camera.ocr;

import android.graphics.Bitmap;
import android.view.Display;

import com.alvolor.languagetranslator.freetranslation.activities.camera.CameraActivity;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DisplayRotationFunction extends Lambda implements Function1 {
    public final CameraActivity activity;

    public DisplayRotationFunction(CameraActivity cameraActivity) {
        // super(1) gives the Kotlin Lambda base an arity of one argument.
        super(1);
        this.activity = cameraActivity;
    }

    @Override
    public Object invoke(Object p) {
        Bitmap bitmap = (Bitmap)p;
        CameraActivity cameraActivity = this.activity;
        Display display = cameraActivity.display;
        // With no display known, the bitmap is shown exactly as decoded.
        if (display != null) {
            Objects.requireNonNull(display);
            // Rotate the captured picture to match the current display rotation
            switch (display.getRotation()) {
                // Rotation 1 and any other value land here and leave the bitmap unturned; for
                // example, rotation 0 turns the picture by 90 degrees and rotation 3 by 180.
                default: {
                    break;
                }
                case 0: {
                    bitmap = cameraActivity.getViewModel().rotateBitmap(bitmap, 90);
                    break;
                }
                case 2: {
                    bitmap = cameraActivity.getViewModel().rotateBitmap(bitmap, 270);
                    break;
                }
                // This case is the last one, so ending without a break leaves the switch the same
                // way a break would.
                case 3: {
                    bitmap = cameraActivity.getViewModel().rotateBitmap(bitmap, 180);
                }
            }
        }
        cameraActivity.showCapturedImage(bitmap);
        return Unit.INSTANCE;
    }
}
