/*
 * Click handler that builds a popup menu from the camera menu resource, anchored to the clicked
 * view, and shows it. A new PopupMenu is built on every click, so no menu state is kept between
 * clicks. Forcing icons visible is best effort: if it fails, the menu still inflates and shows.
 */
package app.camera.ocr;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.activities.camera.CameraActivity;

import java.lang.reflect.Field;

/**
 * Opens the camera options menu anchored to the clicked view and routes item selection to
 * DetectionTypeMenuListener.
 */
public final class CameraMenuListener implements View.OnClickListener {
    public final CameraActivity activity;

    public CameraMenuListener(CameraActivity cameraActivity) {
        this.activity = cameraActivity;
    }

    @Override
    public final void onClick(View view) {
        CameraActivity cameraActivity = this.activity;
        PopupMenu popup = new PopupMenu(view.getContext(), view);
        // Use reflection on the popup helper so that menu icons are shown
        try {
            Field[] declaredFields = popup.getClass().getDeclaredFields();
            int index = 0;
            int length = declaredFields.length;
            while (true) {
                // If no field is named mPopup the loop just ends, and the menu shows with default
                // icon handling.
                if (index >= length) {
                    break;
                }
                Field field = declaredFields[index];
                index++;
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object obj = field.get(popup);
                    Class<?> cls = Class.forName(obj.getClass().getName());
                    cls.getMethod("setForceShowIcon", new Class[]{Boolean.TYPE}).invoke(obj, new Object[]{Boolean.TRUE});
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        popup.getMenuInflater().inflate(R.menu.menu_camera, popup.getMenu());
        // The selection listener is attached before show(), so the first item picked is already
        // handled.
        popup.setOnMenuItemClickListener(new DetectionTypeMenuListener(cameraActivity));
        popup.show();
    }
}
