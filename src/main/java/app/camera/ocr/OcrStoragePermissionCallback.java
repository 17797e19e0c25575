/*
 * Storage permission handler for OcrActivity: a grant calls onStoragePermissionGranted, and a
 * denial runs the base handler and then the shared denied-permission handling in LanguageUtils.
 */
package app.camera.ocr;

import android.content.Context;

import app.helpers.LanguageUtils;
import com.alvolor.languagetranslator.freetranslation.activities.camera.OcrActivity;
import com.permissions.runtime.helper.PermissionHandler;

import java.util.ArrayList;

public class OcrStoragePermissionCallback extends PermissionHandler {
    public final OcrActivity activity;

    public OcrStoragePermissionCallback(OcrActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onDenied(Context context, ArrayList<String> list) {
        super.onDenied(context, list);
        // Runs after the base onDenied, so the library's own handling comes first.
        LanguageUtils.handlePermissionDenied(activity);
    }

    @Override
    public void onGranted() {
        activity.onStoragePermissionGranted();
    }
}
