/*
 * Reports a failed Google Play services task to the user by showing the exception's localized
 * message through LanguageUtils.showMessage on the stored activity.
 */
package app.language.recognition;

import android.app.Activity;

import app.helpers.LanguageUtils;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityFailureListener implements OnFailureListener {
    public final Activity activity;

    @Override
    public final void onFailure(Exception exception) {
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(exception, "it");

        String localizedMessage = exception.getLocalizedMessage();
        // An exception whose localized message is null makes this check throw, so no message is
        // shown for it.
        Intrinsics.checkNotNullExpressionValue(localizedMessage, "it.localizedMessage");
        LanguageUtils.showMessage(activity, localizedMessage);
    }

    public ActivityFailureListener(Activity activity) {
        this.activity = activity;
    }
}
