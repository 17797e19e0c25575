/*
 * Posted by ImageDecodeTask when decoding fails. It shows a "Try Again" toast, then restarts
 * capture on the OCR screen.
 */
package app.camera.ocr;

import app.helpers.LanguageUtils;
import com.alvolor.languagetranslator.freetranslation.activities.camera.OcrActivity;

public final class OcrRetryTask implements Runnable {
    public final OcrActivity activity;

    public OcrRetryTask(OcrActivity ocrActivity) {
        this.activity = ocrActivity;
    }

    @Override
    public final void run() {
        OcrActivity ocrActivity = this.activity;
        LanguageUtils.showToast(ocrActivity, "Try Again");
        ocrActivity.restartCapture();
    }
}
