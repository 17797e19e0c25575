// Stand-in for the DI container's scope registry: scope definitions by qualifier value, and the root scope.
package j.a.c.o;

import java.util.HashMap;
import java.util.Map;

public final class b_2 {
    public final Map<String, j.a.c.p.b_2> a_4 = new HashMap<>();
    public j.a.c.p.a rootScope;

    /** Creates the root scope over the root scope definition, once. */
    public void a() {
        if (rootScope == null) {
            j.a.c.p.b_2 definition = a_4.get(j.a.c.p.b_2.d.a);
            if (definition == null) {
                throw new IllegalStateException("No root scope definition");
            }
            rootScope = new j.a.c.p.a(definition);
        }
    }
}
