// Stand-in for Koin 2.1's BeanDefinition: type, qualifier, kind and the function that builds it.
package org.koin.core.definition;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function2;
import kotlin.reflect.KClass;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;
import org.koin.core.scope.ScopeDefinition;

public final class BeanDefinition<T> {
    public final ScopeDefinition scopeDefinition;
    public final KClass<?> primaryType;
    public final Qualifier qualifier;
    public final Function2<? super Scope, ? super DefinitionParameters, ? extends T> definition;
    public final Kind kind;
    public final List<KClass<?>> secondaryTypes;
    public final Options options;
    public boolean isViewModel;

    /** The two objects before the mask (properties, callbacks) are always left out (null) by the app. */
    public BeanDefinition(ScopeDefinition scopeDefinition, KClass<?> primaryType, Qualifier qualifier,
             Function2<? super Scope, ? super DefinitionParameters, ? extends T> definition, Kind kind,
             List<KClass<?>> secondaryTypes, Options options, Object properties, Object callbacks, int mask) {
        // This stub drops the properties, the callbacks and the mask, while Koin keeps the given
        // properties and callbacks and fills in defaults for the ones the mask marks as left out.
        this.scopeDefinition = scopeDefinition;
        this.primaryType = primaryType;
        this.qualifier = qualifier;
        this.definition = definition;
        this.kind = kind;
        this.secondaryTypes = secondaryTypes;
        this.options = options;
    }

    public boolean provides(KClass<?> type, Qualifier wanted) {
        return Objects.equals(qualifier, wanted) && (primaryType.equals(type) || secondaryTypes.contains(type));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BeanDefinition && ((BeanDefinition<?>) other).primaryType.equals(primaryType)
                && Objects.equals(((BeanDefinition<?>) other).qualifier, qualifier);
    }

    @Override
    public int hashCode() {
        return Objects.hash(primaryType, qualifier);
    }

    @Override
    public String toString() {
        return kind + " " + primaryType + (qualifier == null ? "" : " " + qualifier);
    }
}
