/*
 * Popup-menu handler for the camera screen that saves the chosen detection mode in preferences and
 * asks the overlay to redraw, so the change shows at once.
 */
package app.camera.ocr;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import app.helpers.PreferenceHelper;

import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.activities.camera.CameraActivity;

/**
 * Stores the detection type picked in the camera menu as "ocr_detection": 0 draws each line of a
 * text block, 1 the whole block (OcrTextGraphic reads it).
 */
public final class DetectionTypeMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final CameraActivity activity;

    public DetectionTypeMenuListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Any item other than the line item stores 1, so every other menu entry selects
        // whole-block mode.
        PreferenceHelper.getInstance(activity).putInt("ocr_detection", item.getItemId() == R.id.menu_detection_line ? 0 : 1);
        activity.graphicOverlay.postInvalidate();
        // Returning true marks the click as handled.
        return true;
    }
}
