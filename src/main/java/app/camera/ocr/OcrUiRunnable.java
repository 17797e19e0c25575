/*
 * Runnable that posts an OcrViewBinder for the activity to the UI thread from whatever thread runs
 * it.
 */
package app.camera.ocr;

import com.alvolor.languagetranslator.freetranslation.activities.camera.OcrActivity;

public final class OcrUiRunnable implements Runnable {
    public final OcrActivity activity;

    public OcrUiRunnable(OcrActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.runOnUiThread(new OcrViewBinder(activity));
    }
}
