/*
 * Handles runtime permission results for the home screen. On a denial, the base handler runs first
 * and then the user is sent to the app's settings page. On a grant, the held activity starts the
 * camera.
 */
package app.home.listeners;

import android.content.Context;

import com.alvolor.languagetranslator.freetranslation.activities.home.HomeActivity;
import com.permissions.runtime.helper.PermissionHandler;

import app.helpers.LanguageUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class HomePermissionCallback extends PermissionHandler {

    public final HomeActivity homeActivity;

    public HomePermissionCallback(HomeActivity activity) {
        this.homeActivity = activity;
    }

    // Permissions denied: open the app settings.
    @Override
    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(deniedPermissions, "deniedPermissions");
        super.onDenied(context, deniedPermissions);
        // Settings are opened only after the base handler has dealt with the denied list.
        LanguageUtils.openAppSettings(homeActivity);
    }

    // Permissions granted.
    @Override
    public void onGranted() {
        this.homeActivity.launchCamera();
    }
}
