// Stand-in for Koin 2.1's Android extension that declares the Application as a Single.
package org.koin.android.ext.koin;

import android.app.Application;
import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.koin.core.module.Module;

public final class AndroidApplicationDeclaration implements Function1<Module, Unit> {
    private final Context context;

    public AndroidApplicationDeclaration(Context context) {
        this.context = context;
    }

    @Override
    public Unit invoke(Module module) {
        AndroidContextDeclaration.single(module, Application.class, (Application) context);
        return Unit.INSTANCE;
    }
}
