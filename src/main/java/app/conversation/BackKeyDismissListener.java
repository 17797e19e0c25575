package app.conversation;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * this will dismiss the dialog if back key
 * is pressed by the user.
 */
public final class BackKeyDismissListener implements DialogInterface.OnKeyListener {
    public static final BackKeyDismissListener INSTANCE = new BackKeyDismissListener();

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        // Returns false even after dismissing, so the back key is not consumed and still gets its
        // default handling.
        return false;
    }
}
