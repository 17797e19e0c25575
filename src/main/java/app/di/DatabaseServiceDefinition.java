/*
 * A Koin definition that builds a CameraViewModel from the Context found in the calling scope.
 */
package app.di;

import android.content.Context;

import app.language.recognition.CameraViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class DatabaseServiceDefinition
        extends kotlin.jvm.internal.Lambda implements Function2 {
    public static final DatabaseServiceDefinition INSTANCE = new DatabaseServiceDefinition();

    @Override
    public Object invoke(Object receiver, Object args) {
        Scope scope = (Scope) receiver;
        DefinitionParameters parameters = (DefinitionParameters) args;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parameters, "it");
        // Context is resolved by class with no qualifier or parameters; a receiver that is not a
        // Scope fails earlier, at the cast.
        Object context = scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        return new CameraViewModel((Context) context);
    }

    public DatabaseServiceDefinition() {
        // Arity 2 matches the Scope and DefinitionParameters pair passed to invoke.
        super(2);
    }
}
