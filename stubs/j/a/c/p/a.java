// Stand-in for the DI container's scope: resolves a type to an instance (Single cached, Factory new) and hands view models to a ViewModelStoreOwner.
package j.a.c.p;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

public final class a {
    public final b_2 definition;
    private final Map<j.a.c.h.a<?>, Object> singles = new HashMap<>();

    public a(b_2 definition) {
        this.definition = definition;
    }

    public Object a(KClass<?> type, j.a.c.n.a qualifier, Function0<j.a.c.m.a> parameters) {
        j.a.c.h.a<?> found = null;
        synchronized (definition.c) {
            for (j.a.c.h.a<?> candidate : definition.c) {
                if (candidate.provides(type, qualifier)) {
                    found = candidate;
                    break;
                }
            }
        }
        if (found == null) {
            throw new IllegalStateException("No definition found for " + type + (qualifier == null ? "" : " " + qualifier));
        }
        j.a.c.m.a values = parameters == null ? new j.a.c.m.a() : parameters.invoke();
        if (found.kind == j.a.c.h.c_2.Factory) {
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
    public <T extends ViewModel> T getViewModel(ViewModelStoreOwner owner, KClass<T> type, j.a.c.n.a qualifier,
                                                Function0<j.a.c.m.a> parameters) {
        ViewModelProvider.Factory factory = new ViewModelProvider.Factory() {
            @Override
            public <V extends ViewModel> V create(Class<V> modelClass) {
                return modelClass.cast(a(type, qualifier, parameters));
            }
        };
        ViewModelProvider provider = new ViewModelProvider(owner.getViewModelStore(), factory);
        Class<T> javaClass = JvmClassMappingKt.getJavaClass(type);
        return qualifier == null ? provider.get(javaClass) : provider.get(qualifier + ":" + javaClass.getName(), javaClass);
    }
}
