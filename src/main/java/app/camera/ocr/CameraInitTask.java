/*
 * Runnable that, from any thread, posts a CameraStartTask to the OCR screen's UI thread, so the
 * camera start and permission check run there.
 */
package app.camera.ocr;

import com.alvolor.languagetranslator.freetranslation.activities.camera.OcrActivity;

public final class CameraInitTask implements Runnable {
    public final OcrActivity activity;

    public CameraInitTask(OcrActivity ocrActivity) {
        this.activity = ocrActivity;
    }

    @Override
    public final void run() {
        OcrActivity ocrActivity = this.activity;
        ocrActivity.runOnUiThread(new CameraStartTask(ocrActivity));
    }
}
