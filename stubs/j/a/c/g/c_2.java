// Stand-in for the DI container's context holder (Koin 2.1 "KoinContextHandler"): one started context per process.
package j.a.c.g;

public final class c_2 {
    /** The lock the starter holds while it sets {@link #a}. */
    public static final c_2 b = new c_2();
    /** The started context, null until the application starts it. */
    public static b_2 a;

    private c_2() {
    }
}
