// Stand-in for the DI container's Android extension that declares the app's Context as a Single.
package j.a.a.a.a;

import android.content.Context;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

public final class d_2 implements Function1<j.a.c.l.a, Unit> {
    private final Context context;

    public d_2(Context context) {
        this.context = context;
    }

    @Override
    public Unit invoke(j.a.c.l.a module) {
        single(module, Context.class, context);
        return Unit.INSTANCE;
    }

    /** Declares one instance as the Single of its type in the module. */
    static <T> void single(j.a.c.l.a module, Class<T> type, T instance) {
        j.a.c.p.b_2.a(module.a, new j.a.c.h.a<T>(module.a, Reflection.getOrCreateKotlinClass(type), null,
                (scope, parameters) -> instance, j.a.c.h.c_2.Single, CollectionsKt.emptyList(),
                module.a(false, false), null, null, 384), false, 2);
    }
}
