/*
 * Receives text detection results and mirrors them onto a graphic overlay. Each batch clears the
 * overlay and adds one OcrTextGraphic per detected text block, and release clears it too. The most
 * recent batch is also kept in detectionResult.
 */
package app.camera.ocr;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.text.TextBlock;

import com.alvolor.languagetranslator.freetranslation.activities.camera.utils.GraphicOverlay;

public class TextResultProcessor implements Detector.Processor<TextBlock> {
    public Detector.Detections<TextBlock> detectionResult;
    public GraphicOverlay<OcrTextGraphic> overlay;
    public Context context;

    public TextResultProcessor(GraphicOverlay<OcrTextGraphic> ocrGraphicOverlay, Context context) {
        this.overlay = ocrGraphicOverlay;
        this.context = context;
    }

    @Override
    public void release() {
        overlay.clear();
    }

    @Override
    public void receiveDetections(Detector.Detections<TextBlock> detections) {
        detectionResult = detections;
        // Clearing first means the overlay shows only the newest batch, and an empty batch leaves
        // it blank.
        overlay.clear();
        SparseArray<TextBlock> items = detectionResult.getDetectedItems();
        for (int i = 0; i < items.size(); ++i) {
            TextBlock item = items.valueAt(i);
            OcrTextGraphic graphic = new OcrTextGraphic(overlay, item, context);
            // Each add holds overlay.lock, so code that reads graphics under the same lock never
            // sees a half-finished add.
            synchronized (overlay.lock) {
                overlay.graphics.add(graphic);
            }
            // A redraw is requested after each add, so the overlay may redraw while later blocks
            // are still being added.
            overlay.postInvalidate();
        }
    }
}
