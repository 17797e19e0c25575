// Stand-in for Firebase's FirebaseApp: the default app of the process and its components (made on first request, then kept).
package com.google.firebase;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseApp {
    private static FirebaseApp defaultApp;

    /** The app's components by type. */
    public final ComponentRuntime componentRuntime = new ComponentRuntime();

    private FirebaseApp() {
    }

    /** Initialises the default app, or answers the one already initialised. */
    public static synchronized FirebaseApp initializeApp(Context context) {
        if (defaultApp == null) {
            defaultApp = new FirebaseApp();
        }
        return defaultApp;
    }

    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process. Call initializeApp(Context) first.");
        }
        return defaultApp;
    }

    /** Checks the app is usable: the stand-in's app is never deleted, so there is nothing to refuse. */
    public void checkNotDeleted() {
    }

    public static final class ComponentRuntime {
        private final Map<Class<?>, Object> instances = new HashMap<>();

        public synchronized <T> T get(Class<T> type) {
            Object instance = instances.get(type);
            if (instance == null) {
                try {
                    // Unlike Firebase's registered components, any class with a no-argument
                    // constructor is made on its first request and then kept per type; any other
                    // class throws IllegalArgumentException.
                    instance = type.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException("No component of type " + type.getName(), e);
                }
                instances.put(type, instance);
            }
            return type.cast(instance);
        }
    }
}
