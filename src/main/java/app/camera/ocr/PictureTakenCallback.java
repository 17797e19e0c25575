/*
 * Receives the JPEG bytes from Camera.takePicture and decodes them on a new thread, so decoding
 * runs off the thread that delivers the callback.
 */
package app.camera.ocr;

import android.hardware.Camera;

import com.alvolor.languagetranslator.freetranslation.activities.camera.CameraActivity;

public final class PictureTakenCallback implements Camera.PictureCallback {
    public final CameraActivity activity;

    public PictureTakenCallback(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPictureTaken(byte[] bytes, Camera camera) {
        new Thread(new PictureDecodeTask(bytes, activity)).start();
    }
}
