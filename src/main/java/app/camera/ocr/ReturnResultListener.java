/*
 * On click, returns the stored OCR translation record to the calling activity with result code 10
 * and closes the screen; with no record yet, the click does nothing.
 */
package app.camera.ocr;

import android.content.Intent;
import android.view.View;

import app.translation.model.TranslationEntity;
import com.alvolor.languagetranslator.freetranslation.activities.camera.CameraActivity;

public final class ReturnResultListener implements View.OnClickListener {
    public final CameraActivity activity;

    public ReturnResultListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TranslationEntity entity = activity.ocrRecord;
        if (entity != null) {
            Intent intent = new Intent();
            // The origin extra marks the result as coming from OCR, and the entity travels as
            // detail_object, which requires TranslationEntity to be Parcelable or Serializable.
            intent.putExtra("origin", "ocr");
            intent.putExtra("detail_object", entity);
            activity.setResult(10, intent);
            activity.finish();
        }
    }
}
