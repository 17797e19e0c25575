// Stand-in for the DI container's string qualifier.
package j.a.c.n;

public final class b_2 implements a {
    public final String a;

    public b_2(String value) {
        this.a = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof b_2 && ((b_2) other).a.equals(a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }

    @Override
    public String toString() {
        return a;
    }
}
