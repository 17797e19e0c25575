// Stand-in for Firebase Analytics: logged events are kept in memory and written to Logcat (tag FA); nothing is sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** The event recorder the app calls directly (ScreenAnalytics). */
    public final Recorder a = new Recorder();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public static final class Recorder {
        private final List<String> events = Collections.synchronizedList(new ArrayList<>());

        /** Logs event {@code name} with {@code params}; origin, flags and timestamp are not used here. */
        public void e(String origin, String name, Bundle params, boolean flag1, boolean flag2, Long timestamp) {
            String event = name + (params == null ? "" : " " + params);
            events.add(event);
            Log.i("FA", "Logging event: " + event);
        }
    }
}
