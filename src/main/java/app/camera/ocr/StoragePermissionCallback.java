/*
 * Handles the result of a runtime permission request made from the camera screen. A grant opens
 * the gallery; a denial runs the base handler's handling and then shows the permission-needed
 * message.
 */
package app.camera.ocr;

import android.content.Context;

import app.helpers.LanguageUtils;
import com.alvolor.languagetranslator.freetranslation.activities.camera.CameraActivity;
import com.permissions.runtime.helper.PermissionHandler;

import java.util.ArrayList;

public final class StoragePermissionCallback extends PermissionHandler {
    public final CameraActivity activity;

    public StoragePermissionCallback(CameraActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * On denial, the base handling runs first, then the activity's shared denial handling.
     */
    @Override
    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
        super.onDenied(context, deniedPermissions);
        LanguageUtils.handlePermissionDenied(activity);
    }

    /**
     * Once the requested permission is granted, the gallery opens directly.
     */
    @Override
    public void onGranted() {
        // Nothing else is checked here, so every reported grant opens the gallery.
        activity.openGallery();
    }
}
