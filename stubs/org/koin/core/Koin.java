// Stand-in for Koin 2.1's Koin object (the DI container): the scope registry, a logger, module loading and eager singles.
package org.koin.core;

import java.util.List;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.logger.Level;
import org.koin.core.logger.Logger;
import org.koin.core.module.Module;
import org.koin.core.registry.ScopeRegistry;
import org.koin.core.scope.Scope;
import org.koin.core.scope.ScopeDefinition;

public final class Koin {
    /** The scope registry: scope definitions by qualifier value and the root scope. */
    public final ScopeRegistry scopeRegistry = new ScopeRegistry();
    /** Logger; its level check answers false for DEBUG and INFO, so nothing is timed. */
    public final Logger logger = new Logger(Level.NONE);

    /** Loads modules: each module's definitions join the registry's scope definition of the same qualifier. */
    public void loadModules(List<Module> modules) {
        for (Module module : modules) {
            ScopeDefinition target = scopeRegistry.scopeDefinitions.get(module.rootScope.qualifier.toString());
            if (target == null) {
                target = new ScopeDefinition(module.rootScope.qualifier, module.rootScope.isRoot, null, 4);
                scopeRegistry.scopeDefinitions.put(module.rootScope.qualifier.toString(), target);
            }
            for (BeanDefinition<?> definition : module.rootScope.definitions) {
                ScopeDefinition.save(target, definition, definition.options.override, 0);
            }
        }
    }

    /** Creates the singles marked "created at start" in the root scope. */
    public void createEagerInstances() {
        Scope root = scopeRegistry.rootScope;
        for (BeanDefinition<?> definition : root.definition.definitions) {
            if (definition.kind == Kind.Single && definition.options.createdAtStart) {
                root.get(definition.primaryType, definition.qualifier, null);
            }
        }
    }
}
