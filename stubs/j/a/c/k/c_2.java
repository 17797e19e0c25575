// Stand-in for the DI container's logger: writes to Logcat at or above its level.
package j.a.c.k;

import android.util.Log;

public final class c_2 {
    private static final String TAG = "DI";
    private final b_2 level;

    public c_2(b_2 level) {
        this.level = level;
    }

    /** Whether messages of {@code wanted} are written. */
    public boolean e(b_2 wanted) {
        return level.compareTo(wanted) <= 0;
    }

    public void d(String message) {
        if (e(b_2.INFO)) Log.i(TAG, message);
    }

    public void a(String message) {
        if (e(b_2.DEBUG)) Log.d(TAG, message);
    }
}
