// Stand-in for the image cropper library's CropImageView (not served here): shows a bitmap, lets
// the user drag a crop window over it and crops the bitmap to that window.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/** An image view with a crop window (in bitmap pixels) that a drag across the image redraws. */
public class CropImageView extends ImageView {
    private final Paint windowPaint = new Paint();
    private Bitmap bitmap;
    private final Rect cropWindow = new Rect();
    private float downX, downY;
    private OnCropImageCompleteListener listener;

    /**
     * This stub is one ImageView that draws its crop window itself in onDraw, while the library's
     * CropImageView is a FrameLayout holding an image view and a separate crop overlay.
     */
    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        windowPaint.setStyle(Paint.Style.STROKE);
        windowPaint.setStrokeWidth(4f);
        windowPaint.setColor(Color.YELLOW);
    }

    /** Shows the bitmap; the crop window starts as the whole image. */
    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        if (bm != null) {
            // The library's view starts its window inset from the image edges by default, not over
            // the whole bitmap as here.
            cropWindow.set(0, 0, bm.getWidth(), bm.getHeight());
        }
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        this.listener = listener;
    }

    /** Crops off the main thread and reports the result to the listener on the main thread. */
    public void getCroppedImageAsync() {
        final Bitmap source = bitmap;
        final Rect window = new Rect(cropWindow);
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap cropped = null;
            try {
                cropped = Bitmap.createBitmap(source, window.left, window.top, window.width(), window.height());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A failed crop only leaves the bitmap null here, while the library's CropResult also
            // reports the error and whether the crop succeeded.
            CropResult result = new CropResult(cropped);
            main.post(() -> {
                if (listener != null) {
                    listener.onCropImageComplete(this, result);
                }
            });
        }).start();
    }

    /** Scale and offsets of the fit-centred image in this view. */
    private float[] fit() {
        float scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        return new float[]{scale, (getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2};
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || getWidth() == 0) {
            return super.onTouchEvent(event);
        }
        // A drag here draws a new window from the press point to the finger, unlike the library,
        // where the user drags the window's edges, corners or centre.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_UP) {
            float[] f = fit();
            int x1 = clamp((Math.min(downX, event.getX()) - f[1]) / f[0], bitmap.getWidth());
            int y1 = clamp((Math.min(downY, event.getY()) - f[2]) / f[0], bitmap.getHeight());
            int x2 = clamp((Math.max(downX, event.getX()) - f[1]) / f[0], bitmap.getWidth());
            int y2 = clamp((Math.max(downY, event.getY()) - f[2]) / f[0], bitmap.getHeight());
            if (x2 > x1 && y2 > y1) {
                cropWindow.set(x1, y1, x2, y2);
                invalidate();
            }
        }
        return true;
    }

    private static int clamp(float value, int max) {
        return Math.max(0, Math.min(max, Math.round(value)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null && getWidth() > 0) {
            float[] f = fit();
            canvas.drawRect(f[1] + cropWindow.left * f[0], f[2] + cropWindow.top * f[0],
                    f[1] + cropWindow.right * f[0], f[2] + cropWindow.bottom * f[0], windowPaint);
        }
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    /** The cropped bitmap, null when the crop failed. */
    public static class CropResult {
        private final Bitmap bitmap;

        CropResult(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }
}
