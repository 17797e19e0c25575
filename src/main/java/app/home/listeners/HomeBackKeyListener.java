/*
 * A single shared instance closes whichever dialog it is attached to when the back key arrives.
 */
package app.home.listeners;

import android.content.DialogInterface;
import android.view.KeyEvent;

// Dismisses the dialog when the back key is pressed.
public final class HomeBackKeyListener implements DialogInterface.OnKeyListener {

    public static final HomeBackKeyListener instance = new HomeBackKeyListener();

    @Override
    public final boolean onKey(DialogInterface dialog, int i, KeyEvent event) {
        if (i == KeyEvent.KEYCODE_BACK && dialog != null) {
            dialog.dismiss();
        }
        // Returning false reports the event as unconsumed, so the dialog's default back handling
        // can still run.
        return false;
    }
}
