/*
 * Click handler on the camera screen that backs out of a captured image or a shown result, one
 * step per click, and opens the language picker only when there is nothing to back out of.
 */
package app.camera.ocr;

import android.view.View;

import app.helpers.LanguageUtils;
import com.alvolor.languagetranslator.freetranslation.activities.camera.CameraActivity;

public final class ToLangToggleListener implements View.OnClickListener {
    public final CameraActivity activity;

    public ToLangToggleListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // First a captured image goes back to live preview. Otherwise an open result is closed.
        // Only when neither applies does the picker open with "lang_to".
        if (activity.imageCaptured) {
            activity.imageCaptured = false;
            activity.restartPreview();
        } else if (activity.resultShown) {
            activity.resetResultView();
        } else {
            // The picker opens with request code 1, so the chosen language returns to
            // CameraActivity's result handling.
            LanguageUtils.openLanguageSelection(activity, "lang_to", "lang_normal");
        }
    }
}
