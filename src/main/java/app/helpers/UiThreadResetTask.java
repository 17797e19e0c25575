/*
 * When run, posts an AppKilledResetTask to the held activity's UI thread, so the app_killed flag
 * is reset there rather than on the calling thread.
 */
package app.helpers;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;

public final class UiThreadResetTask implements Runnable {
    public final Activity activity;

    @Override
    public final void run() {
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$this_callHandlerForPref");
        activity.runOnUiThread(new AppKilledResetTask(activity));
    }

    public UiThreadResetTask(Activity activity) {
        this.activity = activity;
    }
}
