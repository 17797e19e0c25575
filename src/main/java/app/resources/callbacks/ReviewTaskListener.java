package app.resources.callbacks;

import android.content.Intent;
import android.util.Log;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;

import d.d.b.d.a.i.n;
import d.d.b.d.a.i.r;

import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the review-info request: it either opens the review dialog over the given activity or
 * logs why it could not.
 */
public final class ReviewTaskListener implements d.d.b.d.a.i.a {
    public final d.d.b.d.a.g.c_2 reviewManager;
    public final c.b.c.i_2 activity;

    public ReviewTaskListener(d.d.b.d.a.g.c_2 reviewManager, c.b.c.i_2 activity) {
        this.reviewManager = reviewManager;
        this.activity = activity;
    }

    @Override
    public final void a(r task) {
        d.d.b.d.a.g.c_2 manager = this.reviewManager;
        c.b.c.i_2 activity = this.activity;
        if (task.g()) {
            Object result = task.f();
            ReviewInfo reviewInfo = (ReviewInfo) result;
            // Starts the in-app review dialog with the received review info.
            Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
            // PlayCoreDialogWrapperActivity reads these exact extra keys, so renaming any of them
            // breaks the launch.
            intent.putExtra("confirmation_intent", reviewInfo.a());
            intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
            n completionSource = new n();
            intent.putExtra("result_receiver", new d.d.b.d.a.g.b_2(manager.b, completionSource));
            activity.startActivity(intent);
            r launchTask = completionSource.a;
            // The Play review flow does not report whether a review was left, so its outcome is
            // not acted on.
            NoOpCompleteListener noOpCompleteListener = NoOpCompleteListener.INSTANCE;
            Executor executor = d.d.b.d.a.i.e_2.a;
            launchTask.b.a(new d.d.b.d.a.i.g_2(executor, noOpCompleteListener));
            launchTask.d();
        } else {
            Exception exception = task.e();
            // The exception may be null; stringPlus then logs "showRatingDialog: null".
            Log.d("IN-APP-REVIEW", Intrinsics.stringPlus("showRatingDialog: ", exception == null ? null : exception.getMessage()));
        }
    }
}
