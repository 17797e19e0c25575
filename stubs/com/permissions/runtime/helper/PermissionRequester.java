// Stand-in for the runtime-permission helper's request call (the library is not served here): it
// checks the permission and, when it is missing, asks through the activity and reports the answer.
package com.permissions.runtime.helper;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;

public final class PermissionRequester {
    private static int requests;

    private PermissionRequester() {
    }

    /** context must be a ComponentActivity when the permission is not yet granted. */
    public static void request(Context context, String permission, String rationale, d.e.a.a.a handler) {
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            handler.b();
            return;
        }
        ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        ActivityResultLauncher<String> request = ((ComponentActivity) context).getActivityResultRegistry().register(
                "permission_request_" + requests++, new ActivityResultContracts.RequestPermission(), granted -> {
                    launcher[0].unregister();
                    if (granted) {
                        handler.b();
                    } else {
                        handler.a(context, new ArrayList<>(Collections.singletonList(permission)));
                    }
                });
        launcher[0] = request;
        request.launch(permission);
    }
}
