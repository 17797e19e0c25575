// Stand-in for the DI container's timed "create root scope" step (a Function0 run only when INFO logging is on).
package j.a.c;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class d_2 implements Function0<Unit> {
    private final e_2 application;

    public d_2(e_2 application) {
        this.application = application;
    }

    @Override
    public Unit invoke() {
        application.a.a.a();
        return Unit.INSTANCE;
    }
}
