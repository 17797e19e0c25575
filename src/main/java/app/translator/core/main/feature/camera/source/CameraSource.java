/*
 * Camera setup plus a frame pump. createCamera opens the camera with the wanted facing and picks
 * the supported preview size and fps range closest to the request. It also sets NV21 and the
 * rotation, and registers four preview buffers that the camera fills in turn. Each filled buffer
 * goes to FrameProcessingRunnable, which keeps only the newest, passes it to the detector together
 * with previewSize and rotation, and then returns the buffer to the camera. stop wakes and joins
 * the processing thread before it releases the camera.
 */
package app.translator.core.main.feature.camera.source;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.Surface;
import android.view.WindowManager;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import app.vision.common.base.util.images.Size;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * Opens an android.hardware.Camera with the requested facing, preview size, frame rate, focus and
 * flash mode, and feeds its preview frames to a Vision detector on a processing thread.
 * CameraSourcePreview opens the camera (createCamera) and starts the thread; camera and cameraLock
 * are open to callers that change the camera's parameters, such as zoom.
 */
public class CameraSource {
    public Context context;
    /**
     * Compared with CameraInfo.facing, so it holds CAMERA_FACING_BACK or CAMERA_FACING_FRONT.
     */
    public int facing;
    public int requestedPreviewWidth;
    public int requestedPreviewHeight;
    /**
     * Frames per second; closestFpsRange multiplies it by 1000 to match the camera's ranges.
     */
    public float requestedFps;
    /**
     * Both mode strings are applied only when the camera lists them as supported; otherwise the
     * camera keeps its own mode.
     */
    public String flashMode;
    public String focusMode;
    public final Object cameraLock = new Object();
    /**
     * The caller stores createCamera's result here. stop nulls it under cameraLock, and the frame
     * thread checks it under the same lock before returning a buffer.
     */
    public Camera camera;
    public Thread processingThread;
    /**
     * Must be set before the preview starts, because the preview callback registered in
     * createCamera reads it on every frame.
     */
    public FrameProcessingRunnable frameProcessor;
    /**
     * The size the camera actually delivers, which the frame thread needs to interpret the NV21
     * bytes.
     */
    public Size previewSize;
    /**
     * Quarter turns from 0 to 3, set by setRotation and passed to each Vision Frame.
     */
    public int rotation;

    /**
     * Opens the camera of the requested facing and sets it up for preview frames; the caller sets
     * the preview display and starts the preview.
     */
    public Camera createCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Stays -1 when no camera has the requested facing; the first matching id wins.
        int id = -1;
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                id = i;
                break;
            }
        }
        if (id == -1) {
            throw new RuntimeException("Could not find requested camera.");
        }
        // Camera.open throws a RuntimeException when the camera is in use or refused, and that
        // exception reaches the caller.
        Camera newCamera = Camera.open(id);
        Camera.Parameters parameters = newCamera.getParameters();
        Camera.Size size = closestSize(parameters.getSupportedPreviewSizes());
        if (size != null) {
            parameters.setPreviewSize(size.width, size.height);
            previewSize = new Size(size.width, size.height);
        } else {
            // When the camera lists no sizes, the request is recorded as it was asked, while the
            // camera keeps its default preview size.
            previewSize = new Size(requestedPreviewWidth, requestedPreviewHeight);
        }
        int[] fpsRange = closestFpsRange(parameters.getSupportedPreviewFpsRange());
        // With no listed ranges, the camera's default frame rate stays.
        if (fpsRange != null) {
            parameters.setPreviewFpsRange(fpsRange[0], fpsRange[1]);
        }
        // NV21 is the format the frame thread declares to the detector, so the two must match.
        parameters.setPreviewFormat(ImageFormat.NV21);
        setRotation(newCamera, parameters, info);
        if (focusMode != null && parameters.getSupportedFocusModes() != null
                && parameters.getSupportedFocusModes().contains(focusMode)) {
            parameters.setFocusMode(focusMode);
        }
        if (flashMode != null && parameters.getSupportedFlashModes() != null
                && parameters.getSupportedFlashModes().contains(flashMode)) {
            parameters.setFlashMode(flashMode);
        }
        newCamera.setParameters(parameters);
        // frameProcessor is read when each frame arrives, not when the callback is registered.
        newCamera.setPreviewCallbackWithBuffer((data, cam) -> frameProcessor.setNextFrame(data, cam));
        // NV21 uses 12 bits per pixel, so 640x480 needs 640*480*12/8 = 460800 bytes; the +1 adds
        // one spare byte.
        int bufferSize = previewSize.width * previewSize.height * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8 + 1;
        // Four buffers let the camera keep filling frames while one is being detected and one
        // waits as pending; with no free buffer, the camera drops frames.
        for (int i = 0; i < 4; i++) {
            newCamera.addCallbackBuffer(new byte[bufferSize]);
        }
        return newCamera;
    }

    private Camera.Size closestSize(List<Camera.Size> sizes) {
        Camera.Size best = null;
        int bestDiff = Integer.MAX_VALUE;
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                // The distance is the sum of the width and height gaps. Asking for 1280x720 among
                // 1280x720 and 1920x1080 scores 0 and 1000, so 1280x720 is picked. Ties keep the
                // earlier entry, because only a strictly smaller distance replaces the current
                // best.
                int diff = Math.abs(size.width - requestedPreviewWidth) + Math.abs(size.height - requestedPreviewHeight);
                if (diff < bestDiff) {
                    best = size;
                    bestDiff = diff;
                }
            }
        }
        return best;
    }

    private int[] closestFpsRange(List<int[]> ranges) {
        // Ranges are given in thousandths of a frame per second, so 30.0f becomes 30000; [15000,
        // 30000] then scores 15000 and [30000, 30000] scores 0.
        int wanted = (int) (requestedFps * 1000.0f);
        int[] best = null;
        int bestDiff = Integer.MAX_VALUE;
        if (ranges != null) {
            for (int[] range : ranges) {
                int diff = Math.abs(wanted - range[0]) + Math.abs(wanted - range[1]);
                if (diff < bestDiff) {
                    best = range;
                    bestDiff = diff;
                }
            }
        }
        return best;
    }

    /** Turns the preview to the display and keeps the frame rotation for the detector. */
    private void setRotation(Camera newCamera, Camera.Parameters parameters, Camera.CameraInfo info) {
        // How far the display is turned from its natural orientation; an unknown value counts as
        // 0.
        int degrees = 0;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        int angle;
        int displayAngle;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front images are mirrored, so the display angle is the inverse of the sum.
            // Orientation 270 with the display at 90 gives 0 and 0; at 0 it gives 270 and 90.
            angle = (info.orientation + degrees) % 360;
            displayAngle = (360 - angle) % 360;
        } else {
            // Back camera: orientation 90 with the display at 0 gives 90, and at 90 gives 0.
            // Adding 360 keeps the value non-negative before the modulo.
            angle = (info.orientation - degrees + 360) % 360;
            displayAngle = angle;
        }
        // Orientation and degrees are multiples of 90, so this yields 0 to 3 quarter turns.
        rotation = angle / 90;
        newCamera.setDisplayOrientation(displayAngle);
        // Set before setParameters is called in createCamera, so taken pictures carry the same
        // rotation as the frames.
        parameters.setRotation(angle);
    }

    /** Stops the frame thread and the preview and frees the camera; start may open it again. */
    public void stop() {
        if (frameProcessor != null) {
            // Clearing active and notifying under the lock wakes a waiting thread, which then
            // returns at once; the pending frame is dropped undetected.
            synchronized (frameProcessor.lock) {
                frameProcessor.active = false;
                frameProcessor.pendingFrame = null;
                frameProcessor.lock.notifyAll();
            }
        }
        if (processingThread != null) {
            try {
                // On interrupt, the thread's interrupt flag is set again and the join is
                // abandoned.
                processingThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            processingThread = null;
        }
        // Under cameraLock, so the frame thread's finally block never hands a buffer to a released
        // camera.
        synchronized (cameraLock) {
            if (camera != null) {
                camera.stopPreview();
                camera.setPreviewCallbackWithBuffer(null);
                camera.release();
                // With camera null, a second stop skips the camera part.
                camera = null;
            }
        }
    }

    /** Frees the camera; the detector stays attached, so the source can be started again. */
    public void release() {
        stop();
    }

    /**
     * Hands the latest preview frame to the detector; frames that arrive while one is being
     * detected replace each other, so the detector always gets the newest.
     */
    public class FrameProcessingRunnable implements Runnable {
        public final Object lock = new Object();
        /**
         * Read and written under lock. run returns as soon as this is false, so it must be true
         * before the thread starts.
         */
        public boolean active;
        private final Detector<?> detector;
        /**
         * At most one frame waits here; its buffer belongs to the camera until addCallbackBuffer
         * hands it back.
         */
        private byte[] pendingFrame;

        public FrameProcessingRunnable(Detector<?> detector) {
            this.detector = detector;
        }

        void setNextFrame(byte[] data, Camera fromCamera) {
            synchronized (lock) {
                // An older frame that was never processed goes back to the camera to be refilled,
                // so the buffer pool keeps its size.
                if (pendingFrame != null) {
                    fromCamera.addCallbackBuffer(pendingFrame);
                }
                pendingFrame = data;
                lock.notifyAll();
            }
        }

        @Override
        public void run() {
            while (true) {
                byte[] data;
                synchronized (lock) {
                    // The loop guards against spurious wakeups; the thread only proceeds on a new
                    // frame or on stop.
                    while (active && pendingFrame == null) {
                        try {
                            lock.wait();
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                    if (!active) {
                        return;
                    }
                    // Taking the frame and clearing the slot under the lock lets setNextFrame
                    // store the next frame while detection runs outside the lock.
                    data = pendingFrame;
                    pendingFrame = null;
                }
                // Detection runs without holding lock, so a slow detector never blocks the camera
                // callback.
                try {
                    Frame frame = new Frame.Builder()
                            .setImageData(ByteBuffer.wrap(data), previewSize.width, previewSize.height, ImageFormat.NV21)
                            .setRotation(rotation)
                            .build();
                    detector.receiveFrame(frame);
                } catch (RuntimeException e) {
                    android.util.Log.e("CameraSource", "Exception thrown from receiver.", e);
                } finally {
                    // The buffer goes back on every path, or the pool of four would shrink; after
                    // stop, camera is null and the buffer is dropped.
                    synchronized (cameraLock) {
                        if (camera != null) {
                            camera.addCallbackBuffer(data);
                        }
                    }
                }
            }
        }
    }
}
