// Stand-in for the DI container's definition options (created at start, override).
package j.a.c.h;

public final class d_2 {
    public final boolean createdAtStart;
    public final boolean override;

    public d_2(boolean createdAtStart, boolean override) {
        this.createdAtStart = createdAtStart;
        this.override = override;
    }
}
