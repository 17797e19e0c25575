/*
 * A Koin definition that builds a HistoryViewModel from the Context found in the calling scope.
 */
package app.di;

import android.content.Context;

import app.history.viewmodel.HistoryViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class TranslationHistoryDefinition
        extends kotlin.jvm.internal.Lambda implements Function2 {
    public static final TranslationHistoryDefinition INSTANCE = new TranslationHistoryDefinition();

    @Override
    public Object invoke(Object receiver, Object args) {
        Scope scope = (Scope) receiver;
        DefinitionParameters parameters = (DefinitionParameters) args;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parameters, "it");
        // Context is resolved by class alone, with no qualifier and no parameters; the definition
        // parameters only pass a null check before this lookup.
        Object context = scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        return new HistoryViewModel((Context) context);
    }

    public TranslationHistoryDefinition() {
        // Arity 2 matches the Scope and DefinitionParameters pair passed to invoke.
        super(2);
    }
}
