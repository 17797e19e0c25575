/*
 * On click, makes the camera activity the crop-complete listener of the image_holder crop view and
 * then starts an asynchronous crop, so the cropped result comes back to the activity.
 */
package app.camera.ocr;

import android.view.View;

import com.theartofdev.edmodo.cropper.CropImageView;
import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.activities.camera.CameraActivity;

public final class CropImageClickListener implements View.OnClickListener {
    public final CameraActivity activity;

    public CropImageClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    /**
     * The listener is set before getCroppedImageAsync so that the completion callback already has
     * a receiver when the background crop finishes.
     */
    @Override
    public final void onClick(View view) {
        ((CropImageView) activity.findViewById(R.id.image_holder)).setOnCropImageCompleteListener(activity);
        ((CropImageView) activity.findViewById(R.id.image_holder)).getCroppedImageAsync();
    }
}
