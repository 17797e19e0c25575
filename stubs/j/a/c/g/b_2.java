// Stand-in for the DI container's context interface (Koin 2.1 "KoinContext"): where the started container is kept.
package j.a.c.g;

public interface b_2 {
    /** Takes the application's container; a context takes one container only. */
    void a(j.a.c.e_2 koinApplication);

    j.a.c.a get();
}
