/*
 * Click handler that forwards every tap on its view to the held camera activity's onBackPressed,
 * so the button acts like the system back key.
 */
package app.camera.ocr;

import android.view.View;

import com.alvolor.languagetranslator.freetranslation.activities.camera.CameraActivity;

public final class BackPressListener implements View.OnClickListener {
    public final CameraActivity activity;

    public BackPressListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
