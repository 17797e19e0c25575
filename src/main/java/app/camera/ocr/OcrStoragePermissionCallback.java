package app.camera.ocr;

import android.content.Context;

import app.helpers.LanguageUtils;
import com.alvolor.languagetranslator.freetranslation.activities.camera.OcrActivity;

import java.util.ArrayList;

public class OcrStoragePermissionCallback extends d.e.a.a.a {
    public final OcrActivity activity;

    public OcrStoragePermissionCallback(OcrActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * On denial, the base handling runs, then the shared denial helper.
     */
    @Override
    public void a(Context context, ArrayList<String> list) {
        super.a(context, list);
        LanguageUtils.handlePermissionDenied(activity);
    }

    @Override
    public void b() {
        // Once granted, the flow continues in onStoragePermissionGranted.
        activity.onStoragePermissionGranted();
    }
}
