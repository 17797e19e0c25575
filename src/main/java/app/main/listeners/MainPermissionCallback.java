/*
 * Main-screen twin of the home permission callback. A denial is passed to the base handler and
 * then leads to the app's settings page, and a grant starts the camera from the main activity.
 */
package app.main.listeners;

import android.content.Context;

import com.alvolor.languagetranslator.freetranslation.activities.mainScreen.MainActivity;
import com.permissions.runtime.helper.PermissionHandler;

import app.helpers.LanguageUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class MainPermissionCallback extends PermissionHandler {

    public final MainActivity activity;

    public MainPermissionCallback(MainActivity activity) {
        this.activity = activity;
    }

    // Permissions denied: open the app settings.
    @Override
    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(deniedPermissions, "deniedPermissions");
        super.onDenied(context, deniedPermissions);
        // Opened only after the base handler has handled the denied list.
        LanguageUtils.openAppSettings(this.activity);
    }

    // Permissions granted.
    @Override
    public void onGranted() {
        this.activity.launchCamera();
    }
}
