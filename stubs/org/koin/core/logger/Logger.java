// Stand-in for Koin 2.1's Logger: writes to Logcat at or above its level.
package org.koin.core.logger;

import android.util.Log;

public final class Logger {
    private static final String TAG = "DI";
    private final Level level;

    public Logger(Level level) {
        this.level = level;
    }

    /** Whether messages of {@code wanted} are written. */
    public boolean isAt(Level wanted) {
        return level.compareTo(wanted) <= 0;
    }

    public void info(String message) {
        if (isAt(Level.INFO)) Log.i(TAG, message);
    }

    public void debug(String message) {
        if (isAt(Level.DEBUG)) Log.d(TAG, message);
    }
}
