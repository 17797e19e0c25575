/*
 * Click handler that closes the CameraActivity's result view through resetResultView. It holds the
 * activity it was built with and does nothing else.
 */
package app.camera.ocr;

import android.view.View;

import com.alvolor.languagetranslator.freetranslation.activities.camera.CameraActivity;

public final class ClearResultListener implements View.OnClickListener {
    public final CameraActivity activity;

    public ClearResultListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only closes the result view. The camera is neither started nor stopped here.
        activity.resetResultView();
    }
}
