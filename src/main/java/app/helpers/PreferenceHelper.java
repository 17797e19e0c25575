/*
 * Process-wide wrapper over the default SharedPreferences, created on first request, that writes
 * ints and strings asynchronously with apply.
 */
package app.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Objects;

public class PreferenceHelper {
    public SharedPreferences preferences;

    public static PreferenceHelper instance = null;

    public static PreferenceHelper getInstance(Context context){

        // Only the first caller's context is used; once the instance exists, later contexts are
        // ignored.
        if (instance!=null){
            return instance;
        }else {
            instance = new PreferenceHelper(context);
            return instance;
        }
    }

    public void putInt(String kef, int value) {
        preferences.edit().putInt(kef, value).apply();
    }

    public void putString(String kef, String value) {
        // A null value throws NullPointerException before any edit is made.
        Objects.requireNonNull(value);
        preferences.edit().putString(kef, value).apply();
    }

    public PreferenceHelper(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }
}
