/*
 * Builds component objects on demand and caches one instance per component class. resolve creates
 * a component through its no-argument constructor. It first resolves each listed dependency by
 * calling itself, then calls create with the application context and caches the result. A set of
 * classes still under construction detects dependency cycles, and all of this runs under one
 * static lock.
 */
package app.registry;

import android.content.Context;
import android.os.Trace;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ComponentRegistry {

    /**
     * Static, so every registry serialises resolve on the same monitor. Java monitors are
     * reentrant, which lets resolve recurse while it holds the lock.
     */
    public static final Object lock = new Object();
    public static volatile ComponentRegistry instance;

    public final Context appContext;
    public final Set<Class<? extends Component<?>>> registeredModules;
    public final Map<Class<?>, Object> instances;

    public ComponentRegistry(Context appContext) {
        // Keeps the application context rather than the one passed in, so cached components do not
        // hold on to an activity.
        this.appContext = appContext.getApplicationContext();

        this.registeredModules = new HashSet<>();
        this.instances = new HashMap<>();
    }

    @SuppressWarnings("unchecked")
    public <T> T resolve(Class<? extends Component<?>> component, Set<Class<?>> dependents) {
        synchronized (lock) {
            final boolean tracingEnabled = androidx.tracing.Trace.isEnabled();
            try {
                if (tracingEnabled) {
                    Trace.beginSection(component.getSimpleName());
                }
                // Example: A lists B and B lists A. Resolving A adds A, recursing into B adds B,
                // and recursing into A finds A here and throws; the caller receives the error
                // wrapped in ComponentException by the enclosing catch blocks.
                if (dependents.contains(component)) {
                    throw new IllegalStateException(String.format("Cannot initialize %s. Cycle detected.", component.getName()));
                }
                // Any cached entry, even a null result from create, is returned below without
                // being built again.
                if (!instances.containsKey(component)) {
                    dependents.add(component);
                    T instance;
                    try {
                        Component<T> componentObj = (Component<T>) component.getDeclaredConstructor().newInstance();

                        List<Class<?>> dependencies = componentObj.dependencies();
                        if (!dependencies.isEmpty()) {
                            for (Class<?> dependency : dependencies) {
                                if (!instances.containsKey(dependency)) {
                                    resolve((Class<? extends Component<?>>) dependency, dependents);
                                }
                            }
                        }
                        instance = componentObj.create(appContext);

                        // Removed only after create succeeds, so a class reached by two branches
                        // of the graph is not mistaken for a cycle.
                        dependents.remove(component);
                        instances.put(component, instance);
                    } catch (Throwable throwable) {
                        throw new ComponentException(throwable);
                    }
                    return instance;
                }
                return (T) instances.get(component);
            } finally {
                Trace.endSection();
            }
        }
    }
}
