// Stand-in for the runtime-permission helper library's handler class (not served here): b() runs
// when the permission is granted, a() when it is denied.
package d.e.a.a;

import android.content.Context;
import android.widget.Toast;

import java.util.ArrayList;

/** What to do with the answer to a permission request. */
public abstract class a {
    /** Denied: tells the user which permissions were refused. */
    public void a(Context context, ArrayList<String> deniedPermissions) {
        Toast.makeText(context, "Permission denied: " + deniedPermissions, Toast.LENGTH_SHORT).show();
    }

    /** Granted. */
    public abstract void b();
}
