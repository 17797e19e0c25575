// Stand-in for the runtime-permission helper's answer handler (the library is not served here):
// b() is called when the permission is granted, a(context, denied) when it is refused.
package d.e.a.a;

import android.content.Context;

import java.util.ArrayList;

public abstract class a {
    /** Granted. */
    public abstract void b();

    /** Refused; the handlers run their own denial steps after this. */
    public void a(Context context, ArrayList<String> deniedPermissions) {
    }
}
