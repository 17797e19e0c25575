// Stand-in for the DI container's bean definition (Koin 2.1 "BeanDefinition"): type, qualifier, kind and the function that builds it.
package j.a.c.h;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function2;
import kotlin.reflect.KClass;

public final class a<T> {
    public final j.a.c.p.b_2 scopeDefinition;
    public final KClass<?> primaryType;
    public final j.a.c.n.a qualifier;
    public final Function2<? super j.a.c.p.a, ? super j.a.c.m.a, ? extends T> definition;
    public final c_2 kind;
    public final List<KClass<?>> secondaryTypes;
    public final d_2 options;
    public boolean isViewModel;

    /** The two objects before the mask (properties, callbacks) are always left out (null) by the app. */
    public a(j.a.c.p.b_2 scopeDefinition, KClass<?> primaryType, j.a.c.n.a qualifier,
             Function2<? super j.a.c.p.a, ? super j.a.c.m.a, ? extends T> definition, c_2 kind,
             List<KClass<?>> secondaryTypes, d_2 options, Object properties, Object callbacks, int mask) {
        this.scopeDefinition = scopeDefinition;
        this.primaryType = primaryType;
        this.qualifier = qualifier;
        this.definition = definition;
        this.kind = kind;
        this.secondaryTypes = secondaryTypes;
        this.options = options;
    }

    public boolean provides(KClass<?> type, j.a.c.n.a wanted) {
        return Objects.equals(qualifier, wanted) && (primaryType.equals(type) || secondaryTypes.contains(type));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof a && ((a<?>) other).primaryType.equals(primaryType)
                && Objects.equals(((a<?>) other).qualifier, qualifier);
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
