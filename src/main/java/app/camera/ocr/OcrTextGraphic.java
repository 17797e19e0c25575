package app.camera.ocr;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import app.helpers.PreferenceHelper;

import com.google.android.gms.vision.text.Text;
import com.google.android.gms.vision.text.TextBlock;
import com.alvolor.languagetranslator.freetranslation.activities.camera.utils.GraphicOverlay;

import java.util.List;

/**
 * Draws one detected text block: its bounding box, then its text, either per component or whole,
 * depending on the "ocr_detection" preference.
 */
public class OcrTextGraphic extends GraphicOverlay.Graphic {

    public final TextBlock textBlock;
    public final Context context;

    /**
     * These paints are shared by every instance and created by the first constructor call, so
     * changing one affects all graphics.
     */
    public static Paint strokePaint;
    public static Paint textPaint;

    public OcrTextGraphic(GraphicOverlay overlay, TextBlock textBlock, Context context) {
        super(overlay);
        this.textBlock = textBlock;
        this.context = context;

        if (strokePaint == null) {
            strokePaint = new Paint();
            strokePaint.setColor(Color.WHITE);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(4.0f);
        }

        if (textPaint == null) {
            textPaint = new Paint();
            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(35.0f);
        }
        this.overlay.postInvalidate();
    }

    /**
     * Checks whether a point is within the bounding box of this graphic.
     * The provided point should be relative to this graphic's containing overlay.
     *
     * @param x An x parameter in the relative context of the canvas.
     * @param y A y parameter in the relative context of the canvas.
     * @return True if the provided point is contained within this graphic's bounding box.
     */
    @Override
    public boolean contains(float x, float y) {
        if (textBlock == null) {
            return false;
        }
        // Edges are mapped through translateX/translateY so the hit test uses the same box that
        // draw paints. The comparisons are strict, so a point exactly on an edge is outside.
        RectF rect = new RectF(textBlock.getBoundingBox());
        rect.left = translateX(rect.left);
        rect.top = translateY(rect.top);
        rect.right = translateX(rect.right);
        rect.bottom = translateY(rect.bottom);
        return (rect.left < x && rect.right > x && rect.top < y && rect.bottom > y);
    }

    @Override
    public void draw(Canvas canvas) {
        if (textBlock == null) {
            return;
        }

        RectF rect = new RectF(textBlock.getBoundingBox());
        rect.left = translateX(rect.left);
        rect.top = translateY(rect.top);
        rect.right = translateX(rect.right);
        rect.bottom = translateY(rect.bottom);
        canvas.drawRect(rect, strokePaint);

        SharedPreferences preferences = PreferenceHelper.getInstance(context).preferences;
        // The value 0, which is also the default when the key is absent, draws each component
        // separately. Any other value draws the block's full text once.
        int ocrDetection = preferences.getInt("ocr_detection", 0);
        if (ocrDetection == 0) {
            // An empty component list draws only the box.
            List<? extends Text> textElements = textBlock.getComponents();
            for (Text ocrTextElement : textElements) {
                // The text baseline sits at the bottom-left corner of each component's box.
                float x = translateX(ocrTextElement.getBoundingBox().left);
                float y = translateY(ocrTextElement.getBoundingBox().bottom);
                canvas.drawText(ocrTextElement.getValue(), x, y, textPaint);
            }
        } else {
            float x = translateX(textBlock.getBoundingBox().left);
            float y = translateY(textBlock.getBoundingBox().bottom);
            canvas.drawText(textBlock.getValue(), x, y, textPaint);
        }
    }
}
