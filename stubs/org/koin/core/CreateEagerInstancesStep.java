// Stand-in for Koin 2.1's timed "create eager instances" step (a Function0 run only when DEBUG logging is on).
package org.koin.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CreateEagerInstancesStep implements Function0<Unit> {
    private final KoinApplication application;

    public CreateEagerInstancesStep(KoinApplication application) {
        this.application = application;
    }

    @Override
    public Unit invoke() {
        application.koin.createEagerInstances();
        return Unit.INSTANCE;
    }
}
