// Stand-in for the DI container's module: a root scope definition the module's declaration fills.
package j.a.c.l;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class a {
    public final boolean createdAtStart;
    public final boolean override;
    public final j.a.c.p.b_2 a = new j.a.c.p.b_2(j.a.c.p.b_2.d, true, null, 4);

    public a(boolean createdAtStart, boolean override) {
        this.createdAtStart = createdAtStart;
        this.override = override;
    }

    /** Fresh options for one definition, joined with the module's own flags. */
    public j.a.c.h.d_2 a(boolean override, boolean createdAtStart) {
        return new j.a.c.h.d_2(this.createdAtStart || createdAtStart, this.override || override);
    }

    /** Makes a module and runs its declaration on it at once. */
    public static a module(boolean createdAtStart, boolean override, Function1<? super a, Unit> declaration) {
        a module = new a(createdAtStart, override);
        declaration.invoke(module);
        return module;
    }
}
