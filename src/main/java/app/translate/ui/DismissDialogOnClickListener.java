/*
 * Click handler that dismisses the dialog currently stored in the TranslateActivity's dialog
 * field.
 */
package app.translate.ui;

import android.app.Dialog;
import android.view.View;

import com.alvolor.languagetranslator.freetranslation.activities.translate.TranslateActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DismissDialogOnClickListener implements View.OnClickListener {
    public final TranslateActivity activity;

    @Override
    public final void onClick(View view) {
        TranslateActivity activity = this.activity;
        int n = TranslateActivity.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Read at click time, so it closes the dialog shown now. A null field ends the handler
        // without any effect.
        Dialog dialog = activity.dialog;
        if (dialog == null) {
            return;
        }
        dialog.dismiss();
    }

    public DismissDialogOnClickListener(TranslateActivity translateActivity) {
        this.activity = translateActivity;
    }
}
