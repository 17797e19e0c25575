/*
 * A Koin definition that builds a HistoryServiceViewModel from the Context found in the calling
 * scope.
 */
package app.di;

import android.content.Context;

import app.viewmodel.HistoryServiceViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class HistoryServiceDefinition
        extends kotlin.jvm.internal.Lambda implements Function2 {
    public static final HistoryServiceDefinition INSTANCE = new HistoryServiceDefinition();

    @Override
    public Object invoke(Object receiver, Object args) {
        Scope scope = (Scope) receiver;
        DefinitionParameters parameters = (DefinitionParameters) args;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parameters, "it");
        // Context is resolved by class with no qualifier and no parameters; the definition
        // parameters are checked for null but not read.
        Object context = scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        return new HistoryServiceViewModel((Context) context);
    }

    public HistoryServiceDefinition() {
        // Arity 2 matches the Scope and DefinitionParameters pair that invoke receives.
        super(2);
    }
}
