// Stand-in for Firebase Remote Config's last step of "set defaults": the task then completes without a value.
package d.d.d.y;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class b_2 implements SuccessContinuation<d.d.d.y.l.e_2, Void> {
    public static final b_2 a = new b_2();

    @Override
    public Task<Void> then(d.d.d.y.l.e_2 container) {
        return Tasks.forResult(null);
    }
}
