package app.conversation;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * this will dismiss the given dialog as soon
 * as user clicks on view
 */
public final class DismissDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");

        // Dismisses the captured dialog on any click; the clicked view is ignored, so one listener
        // fits several buttons.
        dialog.dismiss();
    }
}
