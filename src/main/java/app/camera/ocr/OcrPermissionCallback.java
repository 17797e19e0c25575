package app.camera.ocr;

import android.content.Context;

import com.alvolor.languagetranslator.freetranslation.activities.camera.OcrActivity;

import java.util.ArrayList;

public class OcrPermissionCallback extends d.e.a.a.a {
    public final OcrActivity activity;

    public OcrPermissionCallback(OcrActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * On denial only the base handling runs. The activity is not told.
     */
    @Override
    public void a(Context context, ArrayList<String> list) {
        super.a(context, list);
    }

    @Override
    public void b() {
        // Once granted, the flow continues in onPermissionGranted.
        activity.onPermissionGranted();
    }
}
