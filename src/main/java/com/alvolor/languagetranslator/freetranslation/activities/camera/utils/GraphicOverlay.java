/*
 * Draws a set of Graphic items over a camera preview and maps preview coordinates to view
 * coordinates. setCameraInfo stores the preview size and facing. onDraw recomputes the scale
 * factors from the canvas size and draws each graphic, and Graphic.translateX and translateY apply
 * those factors. Reads and writes of the set and the camera info go through lock, so updates from
 * other threads can use postInvalidate.
 */
package com.alvolor.languagetranslator.freetranslation.activities.camera.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class GraphicOverlay<T extends GraphicOverlay.Graphic> extends View {
    public int previewWidth;
    public int previewHeight;
    public final Object lock = new Object();
    public float widthScaleFactor = 1.0f;
    public float heightScaleFactor = 1.0f;
    public int facing = 0;
    /**
     * A HashSet, so the order of drawing and hit tests is not fixed.
     */
    public Set<T> graphics = new HashSet<>();

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static abstract class Graphic {
        public GraphicOverlay overlay;

        public Graphic(GraphicOverlay overlay) {
            this.overlay = overlay;
        }

        public abstract void draw(Canvas canvas);

        public abstract boolean contains(float x, float y);

        /**
         * Example: a 1080-wide view with a 720-wide preview gives a factor of 1.5. x=100 maps to
         * 150 for a back camera and to 1080-150 = 930 for a front camera.
         */
        public float translateX(float x) {
            // The front camera mirrors X across the view width.
            if (overlay.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return overlay.getWidth() - (x * overlay.widthScaleFactor);
            } else {
                return x * overlay.widthScaleFactor;
            }
        }

        public float translateY(float y) {
            return y * overlay.heightScaleFactor;
        }
    }

    public void clear() {
        synchronized (lock) {
            graphics.clear();
        }
        postInvalidate();
    }

    /**
     * Converts raw screen coordinates to view-local ones by subtracting the view's on-screen
     * origin. Returns the first graphic, in set order, whose contains accepts the point, or null.
     */
    public T getGraphicAtLocation(float rawX, float rawY) {
        synchronized (lock) {
            int[] location = new int[2];
            getLocationOnScreen(location);
            for (T graphic : graphics) {
                if (graphic.contains(rawX - location[0], rawY - location[1])) {
                    return graphic;
                }
            }
            return null;
        }
    }

    public void setCameraInfo(int previewWidth, int previewHeight, int facing) {
        synchronized (lock) {
            this.previewWidth = previewWidth;
            this.previewHeight = previewHeight;
            this.facing = facing;
        }
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        synchronized (lock) {
            // A zero dimension keeps the previous factors, which start at 1.0, and avoids dividing
            // by zero.
            if ((previewWidth != 0) && (previewHeight != 0)) {
                widthScaleFactor = (float) canvas.getWidth() / (float) previewWidth;
                heightScaleFactor = (float) canvas.getHeight() / (float) previewHeight;
            }

            for (T graphic : graphics) {
                graphic.draw(canvas);
            }
        }
    }
}
