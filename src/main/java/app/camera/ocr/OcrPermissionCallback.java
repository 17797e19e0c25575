/*
 * Permission handler for OcrActivity: a grant calls onPermissionGranted, while a denial runs only
 * the base handler's default behavior with nothing added here.
 */
package app.camera.ocr;

import android.content.Context;

import com.alvolor.languagetranslator.freetranslation.activities.camera.OcrActivity;
import com.permissions.runtime.helper.PermissionHandler;

import java.util.ArrayList;

public class OcrPermissionCallback extends PermissionHandler {
    public final OcrActivity activity;

    public OcrPermissionCallback(OcrActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onDenied(Context context, ArrayList<String> list) {
        super.onDenied(context, list);
    }

    @Override
    public void onGranted() {
        activity.onPermissionGranted();
    }
}
