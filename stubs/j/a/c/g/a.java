// Stand-in for the DI container's global context (Koin 2.1 "GlobalContext").
package j.a.c.g;

public final class a implements b_2 {
    private j.a.c.a koin;

    @Override
    public synchronized void a(j.a.c.e_2 koinApplication) {
        if (koin != null) {
            throw new IllegalStateException("This context already holds a container");
        }
        koin = koinApplication.a;
    }

    @Override
    public synchronized j.a.c.a get() {
        if (koin == null) {
            throw new IllegalStateException("No container in this context: start it first");
        }
        return koin;
    }
}
