/*
 * Dialog button listener that dismisses the dialog, then forwards a positive or negative click to
 * a YesNoListener.
 */
package app.ads;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class YesNoClickListener implements DialogInterface.OnClickListener {
    public final AdHelper.YesNoListener yesNo;

    public YesNoClickListener(AdHelper.YesNoListener yesNoListener) {
        this.yesNo = yesNoListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AdHelper.YesNoListener yesNo = this.yesNo;
        Intrinsics.checkNotNullParameter(yesNo, "$yesNo");

        // -2 is the negative button, -1 the positive one
        if (which != -2) {
            // Any other button, such as neutral (-3), is ignored and the dialog stays open.
            if (which != -1) return;
            dialog.dismiss();
            yesNo.onYes();
        } else {
            dialog.dismiss();
            yesNo.onNo();
        }
    }
}
