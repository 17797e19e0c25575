// Stand-in for Firebase Remote Config's "write container" work; with no storage it hands the container on.
package d.d.d.y.l;

import java.util.concurrent.Callable;

public final class a implements Callable<e_2> {
    private final e_2 container;

    public a(d_2 client, e_2 container) {
        this.container = container;
    }

    @Override
    public e_2 call() {
        return container;
    }
}
