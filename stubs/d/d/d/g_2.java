// Stand-in for Firebase's FirebaseApp: the default app of the process and its components (made on first request, then kept).
package d.d.d;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class g_2 {
    private static g_2 defaultApp;

    /** The app's components by type. */
    public final Components d_5 = new Components();

    private g_2() {
    }

    /** Initialises the default app, or answers the one already initialised. */
    public static synchronized g_2 e(Context context) {
        if (defaultApp == null) {
            defaultApp = new g_2();
        }
        return defaultApp;
    }

    public static synchronized g_2 b() {
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process. Call initializeApp(Context) first.");
        }
        return defaultApp;
    }

    /** Checks the app is usable: the stand-in's app is never deleted, so there is nothing to refuse. */
    public void a() {
    }

    public static final class Components {
        private final Map<Class<?>, Object> instances = new HashMap<>();

        public synchronized <T> T a(Class<T> type) {
            Object instance = instances.get(type);
            if (instance == null) {
                try {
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
