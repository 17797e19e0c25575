// Stand-in for Koin 2.1's Android extension that declares the app's Context as a Single.
package org.koin.android.ext.koin;

import android.content.Context;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.module.Module;
import org.koin.core.scope.ScopeDefinition;

public final class AndroidContextDeclaration implements Function1<Module, Unit> {
    private final Context context;

    public AndroidContextDeclaration(Context context) {
        this.context = context;
    }

    @Override
    public Unit invoke(Module module) {
        single(module, Context.class, context);
        return Unit.INSTANCE;
    }

    /** Declares one instance as the Single of its type in the module. */
    static <T> void single(Module module, Class<T> type, T instance) {
        ScopeDefinition.save(module.rootScope, new BeanDefinition<T>(module.rootScope, Reflection.getOrCreateKotlinClass(type), null,
                (scope, parameters) -> instance, Kind.Single, CollectionsKt.emptyList(),
                module.makeOptions(false, false), null, null, 384), false, 2);
    }
}
