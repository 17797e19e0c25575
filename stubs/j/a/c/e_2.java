// Stand-in for the DI container's application object (Koin 2.1 "KoinApplication"): it owns one container.
package j.a.c;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class e_2 {
    public final a a = new a();

    public e_2(DefaultConstructorMarker marker) {
    }
}
