package app.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Objects;

public class PreferenceHelper {
    public SharedPreferences sharedPreferences;

    public static PreferenceHelper instance = null;

    /**
     * Lazily created single instance. Only the first caller's context is used; later contexts are
     * ignored.
     */
    public static PreferenceHelper getInstance(Context context){

        if (instance!=null){
            return instance;
        }else {
            instance = new PreferenceHelper(context);
            return instance;
        }
    }

    /**
     * Both writers use apply(), so changes reach memory at once and are written to disk in the
     * background.
     */
    public void putInt2(String kef, int value) {
        sharedPreferences.edit().putInt(kef, value).apply();
    }

    public void putString2(String kef, String value) {
        // A null value throws NullPointerException here instead of being stored.
        Objects.requireNonNull(value);
        sharedPreferences.edit().putString(kef, value).apply();
    }

    public PreferenceHelper(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }
}
