/*
 * Capture button: turns the torch off if it is on, then asks the still camera for a JPEG picture
 * that PictureTakenCallback receives.
 */
package app.camera.ocr;

import android.hardware.Camera;
import android.view.View;

import app.resources.callbacks.AppUtils;
import com.alvolor.languagetranslator.freetranslation.activities.camera.CameraActivity;

public final class TakePictureListener implements View.OnClickListener {
    public final CameraActivity activity;

    public TakePictureListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.flashOn) {
            activity.turnFlashOff();
        }
        try {
            Camera camera = activity.camera;
            // With no open camera nothing is captured; any Throwable from takePicture goes to
            // AppUtils.handleError instead of escaping the click.
            if (camera != null) {
                camera.takePicture(null, null, new PictureTakenCallback(activity));
            }
        } catch (Throwable throwable) {
            AppUtils.handleError(throwable);
        }
    }
}
