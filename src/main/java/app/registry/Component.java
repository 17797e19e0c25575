/*
 * T is the type create returns; dependencies names other Component implementations by their Class
 * objects.
 */
package app.registry;

import android.content.Context;

import java.util.List;

/**
 * A component ComponentRegistry creates once: it names the components it needs first and builds
 * its value from the application context. Implementations need a public no-argument constructor.
 */
public interface Component<T> {
    T create(Context context);

    List<Class<?>> dependencies();
}
