// Stand-in for Koin 2.1's ScopeDefinition: a qualifier and the set of bean definitions of the scope.
package org.koin.core.scope;

import java.util.HashSet;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.qualifier.StringQualifier;

public final class ScopeDefinition {
    /** Qualifier of the root scope. */
    public static final StringQualifier ROOT_SCOPE_QUALIFIER = new StringQualifier("-Root-");

    public final Qualifier qualifier;
    public final boolean isRoot;
    public final HashSet<BeanDefinition<?>> definitions;

    /** A null set (mask 4) starts the scope definition empty. */
    public ScopeDefinition(Qualifier qualifier, boolean isRoot, HashSet<BeanDefinition<?>> definitions, int mask) {
        this.qualifier = qualifier;
        this.isRoot = isRoot;
        this.definitions = definitions == null ? new HashSet<>() : definitions;
    }

    /** Saves a definition; one for the same type and qualifier is replaced only when forced. */
    public static void save(ScopeDefinition scopeDefinition, BeanDefinition<?> definition, boolean forceOverride, int mask) {
        synchronized (scopeDefinition.definitions) {
            if (scopeDefinition.definitions.contains(definition)) {
                // Here only forceOverride allows a replacement, while Koin's save also replaces
                // when the definition's own options set override.
                if (!forceOverride) {
                    throw new IllegalStateException("Definition already declared: " + definition);
                }
                scopeDefinition.definitions.remove(definition);
            }
            scopeDefinition.definitions.add(definition);
        }
    }
}
