package app.camera.ocr;

import android.content.Context;
import android.util.SparseArray;

import com.alvolor.languagetranslator.freetranslation.activities.camera.utils.GraphicOverlay;

/**
 * Turns each detection batch into one OcrTextGraphic per detected item on the overlay.
 */
public class TextResultProcessor implements d.d.b.b.p.a.b_2<d.d.b.b.p.e.c_2> {
    public d.d.b.b.p.a.a_2<d.d.b.b.p.e.c_2> detectionResult;
    public GraphicOverlay<OcrTextGraphic> overlay;
    public Context context;

    public TextResultProcessor(GraphicOverlay<OcrTextGraphic> ocrGraphicOverlay, Context context) {
        this.overlay = ocrGraphicOverlay;
        this.context = context;
    }

    @Override
    public void a() {
        overlay.clear();
    }

    @Override
    public void b(d.d.b.b.p.a.a_2<d.d.b.b.p.e.c_2> detections) {
        detectionResult = detections;
        // Clearing first keeps graphics from the previous batch off the screen. An empty batch
        // leaves the overlay blank.
        overlay.clear();
        SparseArray<d.d.b.b.p.e.c_2> items = detectionResult.a;
        for (int i = 0; i < items.size(); ++i) {
            d.d.b.b.p.e.c_2 item = items.valueAt(i);
            OcrTextGraphic graphic = new OcrTextGraphic(overlay, item, context);
            synchronized (overlay.lock) {
                overlay.graphics.add(graphic);
            }
            overlay.postInvalidate();
        }
    }
}
