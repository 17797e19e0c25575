/*
 * Toggles the torch: when flashOn is set it delegates to turnFlashOff, otherwise it puts the still
 * camera's flash into torch mode, records the state and swaps the button icon.
 */
package app.camera.ocr;

import android.hardware.Camera;
import android.view.View;
import android.widget.ImageView;

import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.activities.camera.CameraActivity;

import java.util.Objects;

public final class FlashToggleListener implements View.OnClickListener {
    public final CameraActivity activity;

    public FlashToggleListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.flashOn) {
            activity.turnFlashOff();
        } else {
            Camera camera = activity.camera;
            // With no still camera open, the click does nothing.
            if (camera != null) {
                try {
                    Camera.Parameters parameters = camera.getParameters();
                    // The fetched parameters are stored on the activity, and that stored object is
                    // what setParameters applies below.
                    activity.cameraParameters = parameters;
                    if (parameters != null) {
                        parameters.setFlashMode("torch");
                    }
                    Camera currentCamera = activity.camera;
                    Objects.requireNonNull(currentCamera);
                    currentCamera.setParameters(activity.cameraParameters);
                    // flashOn and the icon change only after setParameters returns; a
                    // RuntimeException from the camera leaves both unchanged.
                    activity.flashOn = true;
                    ((ImageView) activity.findViewById(R.id.iv_flash_ocr_toggle)).setImageResource(R.drawable.ic_flash_ocr_on);
                } catch (RuntimeException e) {
                }
            }
        }
    }
}
