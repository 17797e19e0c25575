// Stand-in for the DI container's definition parameters (values handed to a definition when it builds).
package j.a.c.m;

public final class a {
    public final Object[] values;

    public a(Object... values) {
        this.values = values;
    }
}
