/*
 * Logs a screen view to Firebase Analytics. Both arguments must be non-null. The screen name goes
 * into a Bundle under screen_name, and the name and bundle are then passed with fixed flags to a
 * call on the instance's field a.
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenAnalytics {

    public static final void logScreenView(Context context, String screenName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(screenName, "screenName");
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
        Intrinsics.checkNotNullExpressionValue(analytics, "getInstance(context)");
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screenName);
        analytics.a.e(null, screenName, bundle, false, true, null);
    }
}
