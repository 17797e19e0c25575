// Stand-in for Firebase Remote Config's cache client of the defaults: the container kept in memory.
package d.d.d.y.l;

import java.util.concurrent.Executor;

public final class d_2 {
    public final Executor a;
    /** The container in memory, null until defaults are set. */
    public volatile e_2 b;

    public d_2(Executor executor) {
        this.a = executor;
    }
}
