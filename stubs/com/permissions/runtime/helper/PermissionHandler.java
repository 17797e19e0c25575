// Stand-in for the runtime-permission helper library's handler class (not served here): onGranted()
// runs when the permission is granted, onDenied() when it is denied.
package com.permissions.runtime.helper;

import android.content.Context;
import android.widget.Toast;

import java.util.ArrayList;

/** What to do with the answer to a permission request. */
public abstract class PermissionHandler {
    /** Denied: tells the user which permissions were refused. */
    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
        Toast.makeText(context, "Permission denied: " + deniedPermissions, Toast.LENGTH_SHORT).show();
    }

    /** Granted. */
    public abstract void onGranted();
}
