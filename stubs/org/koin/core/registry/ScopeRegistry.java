// Stand-in for Koin 2.1's ScopeRegistry: scope definitions by qualifier value, and the root scope.
package org.koin.core.registry;

import java.util.HashMap;
import java.util.Map;

import org.koin.core.scope.Scope;
import org.koin.core.scope.ScopeDefinition;

public final class ScopeRegistry {
    public final Map<String, ScopeDefinition> scopeDefinitions = new HashMap<>();
    public Scope rootScope;

    /** Creates the root scope over the root scope definition, once. */
    public void createRootScope() {
        if (rootScope == null) {
            ScopeDefinition definition = scopeDefinitions.get(ScopeDefinition.ROOT_SCOPE_QUALIFIER.value);
            if (definition == null) {
                throw new IllegalStateException("No root scope definition");
            }
            rootScope = new Scope(definition);
        }
    }
}
