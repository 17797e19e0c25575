/*
 * Receives the bytes of a captured still picture and passes them, with the OCR activity, to an
 * ImageDecodeTask.
 */
package app.camera.ocr;

import android.hardware.Camera;

import com.alvolor.languagetranslator.freetranslation.activities.camera.OcrActivity;

/**
 * Decoding runs on a new thread so onPictureTaken returns at once. Each picture starts its own
 * thread.
 */
public final class OcrPictureTakenCallback implements Camera.PictureCallback {
    public final OcrActivity activity;

    public OcrPictureTakenCallback(OcrActivity ocrActivity) {
        this.activity = ocrActivity;
    }

    @Override
    public final void onPictureTaken(byte[] bytes, Camera camera) {
        // The thread is not kept, so it cannot be joined or stopped from here.
        new Thread(new ImageDecodeTask(activity, bytes)).start();
    }
}
