// Stand-in for the runtime-permission helper library's request call (not served here): checks the
// permission, asks through the activity when it is missing and hands the answer to the handler.
package com.permissions.runtime.helper;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

/** Asks for one runtime permission; the rationale is not shown. */
public final class PermissionRequester {
    private static final AtomicInteger requests = new AtomicInteger();

    private PermissionRequester() {
    }

    public static void request(Context context, String permission, String rationale, PermissionHandler handler) {
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            handler.onGranted();
            return;
        }
        if (!(context instanceof ComponentActivity)) {
            handler.onDenied(context, new ArrayList<>(Collections.singletonList(permission)));
            return;
        }
        ComponentActivity activity = (ComponentActivity) context;
        ActivityResultLauncher<String>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("permission-" + requests.incrementAndGet(),
                new ActivityResultContracts.RequestPermission(), granted -> {
                    launcher[0].unregister();
                    if (granted) {
                        handler.onGranted();
                    } else {
                        handler.onDenied(context, new ArrayList<>(Collections.singletonList(permission)));
                    }
                });
        launcher[0].launch(permission);
    }
}
