// Stand-in for the DI container's timed "load modules" step (a Function0 run only when INFO logging is on).
package j.a.c;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class c_2 implements Function0<Unit> {
    private final e_2 application;
    private final List<j.a.c.l.a> modules;

    public c_2(e_2 application, List<j.a.c.l.a> modules) {
        this.application = application;
        this.modules = modules;
    }

    @Override
    public Unit invoke() {
        application.a.b(modules);
        return Unit.INSTANCE;
    }
}
