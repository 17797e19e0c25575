// Stand-in for Firebase Remote Config's step after a write: keeps the container in memory when asked to.
package d.d.d.y.l;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class b_2 implements SuccessContinuation<e_2, e_2> {
    private final d_2 client;
    private final boolean updateInMemory;
    private final e_2 container;

    public b_2(d_2 client, boolean updateInMemory, e_2 container) {
        this.client = client;
        this.updateInMemory = updateInMemory;
        this.container = container;
    }

    @Override
    public Task<e_2> then(e_2 written) {
        if (updateInMemory) {
            client.b = container;
        }
        return Tasks.forResult(container);
    }
}
