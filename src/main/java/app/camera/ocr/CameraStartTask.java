/*
 * Starts the OCR camera unless the screen is paused. Below Android M it releases and clears any
 * camera already held, then starts. From M on it starts only if CAMERA is granted, and otherwise
 * requests that permission, with OcrPermissionCallback handling the answer. cameraRequested is set
 * afterwards in every case, even when paused.
 */
package app.camera.ocr;

import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;

import com.permissions.runtime.helper.PermissionRequester;

import com.alvolor.languagetranslator.freetranslation.activities.camera.OcrActivity;

public final class CameraStartTask implements Runnable {
    public final OcrActivity activity;

    public CameraStartTask(OcrActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        OcrActivity ocrActivity = this.activity;
        if (!ocrActivity.paused) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                Camera camera = ocrActivity.camera;
                if (camera != null) {
                    // Released and nulled before startCamera, so the instance already held is not
                    // left open beside a new one.
                    camera.release();
                    ocrActivity.camera = null;
                }
                ocrActivity.startCamera();
            } else if (ocrActivity.checkSelfPermission("android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                ocrActivity.startCamera();
            } else {
                PermissionRequester.request(ocrActivity, "android.permission.CAMERA", null, new OcrPermissionCallback(ocrActivity));
            }
        }
        ocrActivity.cameraRequested = true;
    }
}
