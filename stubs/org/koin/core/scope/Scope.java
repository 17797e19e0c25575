// Stand-in for Koin 2.1's Scope: resolves a type to an instance (Single cached, Factory new) and hands view models to a ViewModelStoreOwner.
package org.koin.core.scope;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.qualifier.Qualifier;

public final class Scope {
    public final ScopeDefinition definition;
    private final Map<BeanDefinition<?>, Object> singles = new HashMap<>();

    public Scope(ScopeDefinition definition) {
        this.definition = definition;
    }

    public Object get(KClass<?> type, Qualifier qualifier, Function0<DefinitionParameters> parameters) {
        BeanDefinition<?> found = null;
        synchronized (definition.definitions) {
            for (BeanDefinition<?> candidate : definition.definitions) {
                if (candidate.provides(type, qualifier)) {
                    found = candidate;
                    break;
                }
            }
        }
        if (found == null) {
            // Koin throws NoBeanDefFoundException for a missing definition, while this stub throws
            // IllegalStateException.
            throw new IllegalStateException("No definition found for " + type + (qualifier == null ? "" : " " + qualifier));
        }
        DefinitionParameters values = parameters == null ? new DefinitionParameters() : parameters.invoke();
        if (found.kind == Kind.Factory) {
            return found.definition.invoke(this, values);
        }
        synchronized (singles) {
            Object instance = singles.get(found);
            if (instance == null) {
                instance = found.definition.invoke(this, values);
                singles.put(found, instance);
            }
            return instance;
        }
    }

    /** The owner's view model of this type: built here on the first request, then kept by the owner's store. */
    public <T extends ViewModel> T getViewModel(ViewModelStoreOwner owner, KClass<T> type, Qualifier qualifier,
                                                Function0<DefinitionParameters> parameters) {
        ViewModelProvider.Factory factory = new ViewModelProvider.Factory() {
            @Override
            public <V extends ViewModel> V create(Class<V> modelClass) {
                return modelClass.cast(get(type, qualifier, parameters));
            }
        };
        ViewModelProvider provider = new ViewModelProvider(owner.getViewModelStore(), factory);
        Class<T> javaClass = JvmClassMappingKt.getJavaClass(type);
        return qualifier == null ? provider.get(javaClass) : provider.get(qualifier + ":" + javaClass.getName(), javaClass);
    }
}
