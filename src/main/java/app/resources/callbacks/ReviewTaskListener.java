/*
 * Receives the result of a request for review info and acts on it. On success it passes that info
 * and the held activity to the review manager to launch the review flow, and sends the flow's own
 * outcome to the shared no-op listener. On failure it only writes the exception message to the
 * debug log.
 */
package app.resources.callbacks;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import kotlin.jvm.internal.Intrinsics;

public final class ReviewTaskListener implements OnCompleteListener<ReviewInfo> {
    public final ReviewManager reviewManager;
    public final AppCompatActivity activity;

    public ReviewTaskListener(ReviewManager reviewManager, AppCompatActivity activity) {
        this.reviewManager = reviewManager;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> task) {
        ReviewManager manager = this.reviewManager;
        AppCompatActivity activity = this.activity;
        // getResult is read only in this branch because only a successful task carries a result.
        if (task.isSuccessful()) {
            Object result = task.getResult();
            ReviewInfo reviewInfo = (ReviewInfo) result;
            // Starts the in-app review dialog with the received review info.
            Task<Void> launchTask = manager.launchReviewFlow(activity, reviewInfo);
            NoOpCompleteListener noOpCompleteListener = NoOpCompleteListener.INSTANCE;
            launchTask.addOnCompleteListener(noOpCompleteListener);
        } else {
            Exception exception = task.getException();
            // stringPlus turns a null message into the text "null", so a line is still logged when
            // the exception has no message.
            Log.d("IN-APP-REVIEW", Intrinsics.stringPlus("showRatingDialog: ", exception == null ? null : exception.getMessage()));
        }
    }
}
