// Stand-in for Koin 2.1's timed "load modules" step (a Function0 run only when INFO logging is on).
package org.koin.core;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.koin.core.module.Module;

public final class LoadModulesStep implements Function0<Unit> {
    private final KoinApplication application;
    private final List<Module> modules;

    public LoadModulesStep(KoinApplication application, List<Module> modules) {
        this.application = application;
        this.modules = modules;
    }

    @Override
    public Unit invoke() {
        application.koin.loadModules(modules);
        return Unit.INSTANCE;
    }
}
