/*
 * Opens the gallery from the camera screen, asking first for storage read permission on API 23 and
 * later when it is not yet granted; StoragePermissionCallback handles the answer.
 */
package app.camera.ocr;

import android.os.Build;
import android.view.View;

import app.helpers.LanguageUtils;

import com.permissions.runtime.helper.PermissionRequester;
import com.alvolor.languagetranslator.freetranslation.activities.camera.CameraActivity;

public final class GalleryPermissionListener implements View.OnClickListener {
    public final CameraActivity activity;

    public GalleryPermissionListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The app_killed flag is stored before any branch, so it is set whether or not the gallery
        // opens.
        LanguageUtils.putBoolean(activity, "app_killed", true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!LanguageUtils.isPermissionGranted(activity, "android.permission.READ_EXTERNAL_STORAGE")) {
                PermissionRequester.request(activity, "android.permission.READ_EXTERNAL_STORAGE", null, new StoragePermissionCallback(activity));
            } else {
                activity.openGallery();
            }
        } else {
            // Below API 23, permissions are granted at install time, so the gallery opens
            // directly.
            activity.openGallery();
        }
    }
}
