/*
 * Click handler that dismisses the ConversationActivity's dialog field. If that field is still
 * null, it throws the Kotlin uninitialized-property exception naming "dialog" instead of
 * dismissing.
 */
package app.conversation;

import android.app.Dialog;
import android.view.View;

import com.alvolor.languagetranslator.freetranslation.activities.conversation.ConversationActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * this will dismiss the activity's
 * dialog as soon as it's clicked.
 */
public final class CloseDialogClickListener implements View.OnClickListener {
    public final ConversationActivity activity;

    public CloseDialogClickListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ConversationActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");

        Dialog dialog = activity.dialog;
        if (dialog != null) {
            dialog.dismiss();
            return;
        }

        // Reached only when the dialog was never assigned. This call always throws, so the throw
        // null below it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("dialog");
        throw null;
    }
}
