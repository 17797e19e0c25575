// Stand-in for the DI container (Koin 2.1 "Koin" object): the scope registry, a logger, module loading and eager singles.
package j.a.c;

import java.util.List;

public final class a {
    /** The scope registry: scope definitions by qualifier value and the root scope. */
    public final j.a.c.o.b_2 a = new j.a.c.o.b_2();
    /** Logger; its level check answers false for DEBUG and INFO, so nothing is timed. */
    public final j.a.c.k.c_2 b = new j.a.c.k.c_2(j.a.c.k.b_2.NONE);

    /** Loads modules: each module's definitions join the registry's scope definition of the same qualifier. */
    public void b(List<j.a.c.l.a> modules) {
        for (j.a.c.l.a module : modules) {
            j.a.c.p.b_2 target = a.a_4.get(module.a.qualifier.toString());
            if (target == null) {
                target = new j.a.c.p.b_2(module.a.qualifier, module.a.isRoot, null, 4);
                a.a_4.put(module.a.qualifier.toString(), target);
            }
            for (j.a.c.h.a<?> definition : module.a.c) {
                j.a.c.p.b_2.a(target, definition, definition.options.override, 0);
            }
        }
    }

    /** Creates the singles marked "created at start" in the root scope. */
    public void a() {
        j.a.c.p.a root = a.rootScope;
        for (j.a.c.h.a<?> definition : root.definition.c) {
            if (definition.kind == j.a.c.h.c_2.Single && definition.options.createdAtStart) {
                root.a(definition.primaryType, definition.qualifier, null);
            }
        }
    }
}
