// Stand-in for Koin 2.1's Module: a root scope definition the module's declaration fills.
package org.koin.core.module;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.koin.core.definition.Options;
import org.koin.core.scope.ScopeDefinition;

public final class Module {
    public final boolean createdAtStart;
    public final boolean override;
    public final ScopeDefinition rootScope = new ScopeDefinition(ScopeDefinition.ROOT_SCOPE_QUALIFIER, true, null, 4);

    public Module(boolean createdAtStart, boolean override) {
        this.createdAtStart = createdAtStart;
        this.override = override;
    }

    /** Fresh options for one definition, joined with the module's own flags. */
    public Options makeOptions(boolean override, boolean createdAtStart) {
        return new Options(this.createdAtStart || createdAtStart, this.override || override);
    }

    /** Makes a module and runs its declaration on it at once. */
    public static Module module(boolean createdAtStart, boolean override, Function1<? super Module, Unit> declaration) {
        Module module = new Module(createdAtStart, override);
        declaration.invoke(module);
        return module;
    }
}
