// Stand-in for Koin 2.1's DefinitionParameters (values handed to a definition when it builds).
package org.koin.core.parameter;

public final class DefinitionParameters {
    public final Object[] values;

    public DefinitionParameters(Object... values) {
        this.values = values;
    }
}
