/*
 * Click handler for the rate dialog's close control; it reads the dialog from the main activity at
 * click time rather than holding it.
 */
package app.main.listeners;

import android.app.Dialog;
import android.view.View;

import com.alvolor.languagetranslator.freetranslation.activities.mainScreen.MainActivity;

import kotlin.jvm.internal.Intrinsics;

// Dismisses the Rate Us dialog.
public final class RateUsDismissClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public RateUsDismissClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        Dialog dialog = activity.rateUsDialog;
        // rateUsDialog is a lateinit property; a click before it is assigned throws rather than
        // doing nothing.
        if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rateUsDialog");
            throw null;
        }
        dialog.dismiss();
    }
}
