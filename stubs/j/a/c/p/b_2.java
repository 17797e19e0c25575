// Stand-in for the DI container's scope definition: a qualifier and the set of bean definitions of the scope.
package j.a.c.p;

import java.util.HashSet;

public final class b_2 {
    /** Qualifier of the root scope. */
    public static final j.a.c.n.b_2 d = new j.a.c.n.b_2("-Root-");
    /** An empty root scope definition (read by the app's start code, which uses nothing of it). */
    public static final b_2 e = new b_2(d, true, null, 4);

    public final j.a.c.n.a qualifier;
    public final boolean isRoot;
    public final HashSet<j.a.c.h.a<?>> c;

    /** A null set (mask 4) starts the scope definition empty. */
    public b_2(j.a.c.n.a qualifier, boolean isRoot, HashSet<j.a.c.h.a<?>> definitions, int mask) {
        this.qualifier = qualifier;
        this.isRoot = isRoot;
        this.c = definitions == null ? new HashSet<>() : definitions;
    }

    /** Saves a definition; one for the same type and qualifier is replaced only when forced. */
    public static void a(b_2 scopeDefinition, j.a.c.h.a<?> definition, boolean forceOverride, int mask) {
        synchronized (scopeDefinition.c) {
            if (scopeDefinition.c.contains(definition)) {
                if (!forceOverride) {
                    throw new IllegalStateException("Definition already declared: " + definition);
                }
                scopeDefinition.c.remove(definition);
            }
            scopeDefinition.c.add(definition);
        }
    }
}
