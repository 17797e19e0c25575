package app.camera.ocr;

import com.alvolor.languagetranslator.freetranslation.activities.camera.CameraActivity;

/**
 * Declares no methods of its own. It only keeps a reference to the activity.
 */
public final class CameraRefListener implements c.b.i.l0.a {
    public final CameraActivity activity;

    public CameraRefListener(CameraActivity activity) {
        this.activity = activity;
    }
}
