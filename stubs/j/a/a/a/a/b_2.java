// Stand-in for the DI container's Android extension that declares the Application as a Single.
package j.a.a.a.a;

import android.app.Application;
import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class b_2 implements Function1<j.a.c.l.a, Unit> {
    private final Context context;

    public b_2(Context context) {
        this.context = context;
    }

    @Override
    public Unit invoke(j.a.c.l.a module) {
        d_2.single(module, Application.class, (Application) context);
        return Unit.INSTANCE;
    }
}
