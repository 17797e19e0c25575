/*
 * Builds a PopupMenu anchored to a view, then uses reflection to find its mPopup field and call
 * setForceShowIcon(true) on the object that field holds, so item icons are shown. If the field is
 * absent or any reflective step fails, the error is printed and the menu is returned as created.
 */
package app.helpers;

import android.view.View;
import android.widget.PopupMenu;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class PopupMenuHelper {

    public static PopupMenu forceShowIcons(View view) {
        PopupMenu popupMenu = new PopupMenu(view.getContext(), view);
        try {
            Field[] fields = popupMenu.getClass().getDeclaredFields();

            for (Field field : fields) {
                // Lấy ra mPopup thực sự
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popupMenu);
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper
                            .getClass().getName());
                    // getMethod finds only public methods, so a non-public setForceShowIcon ends
                    // up in the catch.
                    Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);

                    setForceIcons.invoke(menuPopupHelper, true);
                    // Returns at the first match, so later fields are not examined.
                    return popupMenu;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return popupMenu;
    }
}
