package app.language.recognition;

import android.app.Activity;

import app.helpers.LanguageUtils;

import d.d.b.b.o.f_2;

import g.r.b.g_2;

public final class ActivityFailureListener implements f_2 {
    public final Activity activity;

    @Override
    public final void a(Exception exception) {
        Activity activity = this.activity;
        g_2.e(activity, "$activity");
        g_2.e(exception, "it");

        // Each failure is reported to the user as the exception's localized message, shown in the
        // activity given at construction.
        String localizedMessage = exception.getLocalizedMessage();
        g_2.d(localizedMessage, "it.localizedMessage");
        LanguageUtils.showMessage(activity, localizedMessage);
    }

    public ActivityFailureListener(Activity activity) {
        this.activity = activity;
    }
}
