/*
 * Hosts a SurfaceView child that shows a camera preview, and opens the camera only once a start
 * has been requested and the drawing surface exists. start records the source and overlay and
 * raises the request flag. startIfReady is retried from start, surfaceCreated and onLayout, so
 * whichever of these happens last opens the camera, starts the preview and frame thread, and sends
 * the preview size and facing to the GraphicOverlay. onLayout sizes every child to cover the view
 * while keeping the preview's aspect ratio. The two flags are state shared between the surface
 * callback, layout and start.
 */
package com.alvolor.languagetranslator.freetranslation.activities.camera.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import app.translator.core.main.feature.camera.source.CameraSource;
import app.translator.core.main.feature.camera.source.CameraSource.FrameProcessingRunnable;
import app.vision.common.base.util.images.Size;

import java.io.IOException;

public class CameraSourcePreview extends ViewGroup {
    private static final String TAG = "CameraSourcePreview";

    public Context context;
    public SurfaceView surfaceView;
    /**
     * Set by start with a non-null source and cleared at the end of a full pass through
     * startIfReady.
     */
    public boolean startRequested;
    /**
     * True between surfaceCreated and surfaceDestroyed.
     */
    public boolean surfaceAvailable;
    public CameraSource cameraSource;

    public GraphicOverlay graphicOverlay;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        startRequested = false;
        surfaceAvailable = false;

        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceCallback());
        addView(surfaceView);
    }

    /**
     * Only ORIENTATION_PORTRAIT yields true; landscape and any other value, such as undefined,
     * yield false.
     */
    public final boolean isPortraitMode() {
        int orientation = context.getResources().getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return false;
        }
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return true;
        }

        Log.d(TAG, "isPortraitMode returning false by default");
        return false;
    }

    /**
     * The overlay is stored even for a null source. A null source releases the current one through
     * stop before the field is replaced, and requests no start. Otherwise the camera opens now if
     * the surface already exists, or later from surfaceCreated or onLayout.
     */
    public void start(CameraSource cameraSource, GraphicOverlay graphicOverlay) throws IOException, SecurityException {
        this.graphicOverlay = graphicOverlay;
        if (cameraSource == null) {
            stop();
        }

        this.cameraSource = cameraSource;

        if (cameraSource != null) {
            startRequested = true;
            startIfReady();
        }
    }

    /**
     * Does nothing until both flags are set. The camera is created only when cameraSource.camera
     * is null, so a repeated call reuses an open camera but still reconfigures and clears the
     * overlay.
     */
    public final void startIfReady() throws IOException, SecurityException {
        if (startRequested && surfaceAvailable) {
            // Opens the camera if needed, then starts the preview and the frame processing thread
            SurfaceHolder holder = surfaceView.getHolder();
            // Checking, creating and starting under cameraSource.cameraLock means the calls from
            // layout and from the surface callback cannot both see a null camera and open it
            // twice.
            synchronized (cameraSource.cameraLock) {
                if (cameraSource.camera == null) {
                    Camera camera = cameraSource.createCamera();
                    cameraSource.camera = camera;
                    // createCamera may return null, in which case no preview or processing thread
                    // is started.
                    if (camera != null) {
                        // A camera that cannot take the surface is let go, so a later call opens
                        // it again.
                        try {
                            camera.setPreviewDisplay(holder);
                        } catch (IOException e) {
                            camera.release();
                            cameraSource.camera = null;
                            throw e;
                        }
                        cameraSource.camera.startPreview();
                        cameraSource.processingThread = new Thread(cameraSource.frameProcessor);
                        FrameProcessingRunnable frameProcessor = cameraSource.frameProcessor;
                        // The active flag is set and waiters are woken before the thread starts,
                        // so the flag is already true when the thread begins to run.
                        synchronized (frameProcessor.lock) {
                            frameProcessor.active = true;
                            frameProcessor.lock.notifyAll();
                        }
                        cameraSource.processingThread.start();
                    }
                }
            }
            if (graphicOverlay != null) {
                Size size = cameraSource.previewSize;
                // For a 1280x720 preview, min is 720 and max is 1280. Portrait then passes
                // 720x1280 and landscape passes 1280x720, however the camera reported the size.
                int min = Math.min(size.width, size.height);
                int max = Math.max(size.width, size.height);
                if (isPortraitMode()) {
                    // Swap width and height sizes when in portrait, since it will be rotated by
                    // 90 degrees
                    graphicOverlay.setCameraInfo(min, max, cameraSource.facing);
                } else {
                    graphicOverlay.setCameraInfo(max, min, cameraSource.facing);
                }
                // Drops graphics that were drawn for the previous camera configuration.
                graphicOverlay.clear();
            }
            // Later layouts or surface re-creations do not run this again until start is called
            // again.
            startRequested = false;
        }
    }

    /**
     * Only releases the source; the field and both flags keep their values.
     */
    public void stop() {
        if (cameraSource != null) {
            cameraSource.release();
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Fallback preview size used until the source reports a preview size.
        int width = 320;
        int height = 240;
        if (cameraSource != null) {
            Size size = cameraSource.previewSize;
            if (size != null) {
                width = size.width;
                height = size.height;
            }
        }

        // Swap width and height sizes when not in portrait
        if (!isPortraitMode()) {
            int tmp = width;
            //noinspection SuspiciousNameCombination
            width = height;
            height = tmp;
        }

        int layoutWidth = right - left;
        int layoutHeight = bottom - top;

        // Example: in portrait with a 1280x720 preview on a 1080x2000 layout, widthRatio is
        // 1080/720 = 1.5 and heightRatio is 2000/1280 = 1.5625.
        float widthRatio = layoutWidth / (float) height;
        float heightRatio = layoutHeight / (float) width;

        // Scales the children to fill the layout, centering them and cropping the overflow.
        int childXOffset;
        int childYOffset;
        int childWidth = layoutWidth;
        int childHeight = layoutHeight;
        // The larger ratio is used, so the child covers the whole layout and the other side
        // overflows. In the example the else branch gives scaledWidth 1125 and childXOffset
        // (1125-1080)/2 = 22, so the child spans -22 to 1103.
        if (widthRatio > heightRatio) {
            int scaledHeight = (int) (width * widthRatio);
            childYOffset = (scaledHeight - layoutHeight) / 2;
            childHeight = scaledHeight;
            childXOffset = 0;
        } else {
            int scaledWidth = (int) (height * heightRatio);
            childXOffset = (scaledWidth - layoutWidth) / 2;
            childWidth = scaledWidth;
            childYOffset = 0;
        }

        // Every child, the SurfaceView included, gets the same centered, cropped frame.
        for (int i = 0; i < getChildCount(); ++i) {
            getChildAt(i).layout(-childXOffset, -childYOffset, childWidth - childXOffset, childHeight - childYOffset);
        }

        // Layout retries the start, since the preview size or surface may only now be ready.
        // Failures are logged because onLayout cannot throw checked exceptions.
        try {
            startIfReady();
        } catch (SecurityException se) {
            Log.e(TAG, "Do not have permission to start the camera", se);
        } catch (IOException e) {
            Log.e(TAG, "Could not start camera source.", e);
        }
    }

    /**
     * Tracks the surface's lifetime and tries to start as soon as the surface exists.
     */
    public class SurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder surface) {
            surfaceAvailable = true;
            try {
                startIfReady();
            } catch (SecurityException se) {
                Log.e(TAG, "Do not have permission to start the camera", se);
            } catch (IOException e) {
                Log.e(TAG, "Could not start camera source.", e);
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surface) {
            // The camera is not released here; that happens only through stop.
            surfaceAvailable = false;
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }
    }
}
