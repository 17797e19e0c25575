/*
 * When run, stores false under the app_killed key through LanguageUtils.putBoolean for the held
 * activity. UiThreadResetTask posts it to that activity's UI thread.
 */
package app.helpers;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;

public final class AppKilledResetTask implements Runnable {
    public final Activity activity;

    @Override
    public final void run() {
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$this_callHandlerForPref");
        LanguageUtils.putBoolean(activity, "app_killed", false);
    }

    public AppKilledResetTask(Activity activity) {
        this.activity = activity;
    }
}
