/*
 * Each rating change, whether by the user or by code, leaves the dialog untouched. The rating and
 * fromUser arguments go unread, and the call throws if any of the three captured values is null.
 */
package app.main.listeners;

import android.widget.RatingBar;

import com.alvolor.languagetranslator.freetranslation.activities.mainScreen.MainActivity;

import kotlin.jvm.internal.Intrinsics;

// Rating bar listener; it only checks its captured values.
public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    public final MainActivity activity;
    public final String emailAddress;
    public final String subject;

    /**
     * All three values are fixed at construction and must be non-null by the time a rating
     * changes.
     */
    public RatingChangeListener(MainActivity activity, String emailAddress, String subject) {
        this.activity = activity;
        this.emailAddress = emailAddress;
        this.subject = subject;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        Intrinsics.checkNotNullParameter(this.emailAddress, "$emailAddress");
        Intrinsics.checkNotNullParameter(this.subject, "$subject");
    }
}
