/*
 * Same back-key behavior as the home screen's listener, kept as one static instance: back closes
 * the dialog, and the false return leaves the event unconsumed.
 */
package app.main.listeners;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class MainBackKeyListener implements DialogInterface.OnKeyListener {

    public static final MainBackKeyListener instance = new MainBackKeyListener();

    @Override
    public final boolean onKey(DialogInterface dialog, int i, KeyEvent event) {
        if (i == KeyEvent.KEYCODE_BACK && dialog != null) {
            dialog.dismiss();
        }
        return false;
    }
}
