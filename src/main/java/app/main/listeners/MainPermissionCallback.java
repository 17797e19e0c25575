package app.main.listeners;

import android.content.Context;

import com.alvolor.languagetranslator.freetranslation.activities.mainScreen.MainActivity;

import app.helpers.LanguageUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Permission callback for MainActivity; denial opens the app settings, and a grant launches the
 * camera.
 */
public final class MainPermissionCallback extends d.e.a.a.a {

    public final MainActivity activity;

    public MainPermissionCallback(MainActivity activity) {
        this.activity = activity;
    }

    // Permissions denied: open the app settings.
    @Override
    public void a(Context context, ArrayList<String> deniedPermissions) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(deniedPermissions, "deniedPermissions");
        // The parent's handling runs before the settings screen opens.
        super.a(context, deniedPermissions);
        LanguageUtils.openAppSettings(this.activity);
    }

    // Permissions granted.
    @Override
    public void b() {
        // The camera launches only on a grant, never after a denial.
        this.activity.launchCamera();
    }
}
