package app.camera.ocr;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * SurfaceView for a camera that is already open. The preview starts once the surface exists.
 */
public class CameraPreview extends SurfaceView  implements SurfaceHolder.Callback{
    public SurfaceHolder holder;
    public Camera camera;

    public CameraPreview(Context context, Camera camera){
        super(context);
        this.holder = this.getHolder();
        this.camera=camera;
        this.holder.addCallback(this);
        this.holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        try {
            // Orientation and display must be set before startPreview. An exception here is
            // logged and leaves the preview not started until surfaceChanged starts it again.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing is released here. The camera stays with whoever opened it.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        // With no surface there is nothing to attach the preview to.
        if (surfaceHolder.getSurface() == null) {
            /*
                preview surface does not exist
             */
            return;
        }
        /*
         stop preview before making changes
       */
        try {
            camera.cancelAutoFocus();
            camera.stopPreview();
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
