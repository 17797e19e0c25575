// Stand-in for Koin 2.1's definition Options (created at start, override).
package org.koin.core.definition;

public final class Options {
    public final boolean createdAtStart;
    public final boolean override;

    public Options(boolean createdAtStart, boolean override) {
        this.createdAtStart = createdAtStart;
        this.override = override;
    }
}
