// Stand-in for Koin 2.1's timed "create root scope" step (a Function0 run only when INFO logging is on).
package org.koin.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CreateRootScopeStep implements Function0<Unit> {
    private final KoinApplication application;

    public CreateRootScopeStep(KoinApplication application) {
        this.application = application;
    }

    @Override
    public Unit invoke() {
        application.koin.scopeRegistry.createRootScope();
        return Unit.INSTANCE;
    }
}
