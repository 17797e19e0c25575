/*
 * When the rate dialog is dismissed, it puts the held rating bar back to zero stars, so the next
 * showing starts unrated.
 */
package app.main.listeners;

import android.content.DialogInterface;
import android.widget.RatingBar;

import com.alvolor.languagetranslator.freetranslation.activities.mainScreen.MainActivity;

import kotlin.jvm.internal.Intrinsics;

// Resets the star rating when the dialog is dismissed.
public final class RatingResetDismissListener implements DialogInterface.OnDismissListener {

    public final MainActivity activity;
    public final RatingBar ratingBar;

    public RatingResetDismissListener(MainActivity activity, RatingBar ratingBar) {
        this.activity = activity;
        this.ratingBar = ratingBar;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(this.activity, "this$0");

        // A null rating bar is tolerated and simply skipped, while a null activity still throws at
        // the check above.
        if (this.ratingBar != null) {
            this.ratingBar.setRating(0.0f);
        }
    }
}
