// Stand-in for the Play services static helpers the app calls under this name: Tasks.call and Tasks.forResult.
package d.d.b.b.j.a;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class z52 {
    private z52() {
    }

    public static <T> Task<T> c(Executor executor, Callable<T> callable) {
        return Tasks.call(executor, callable);
    }

    public static <T> Task<T> i(T result) {
        return Tasks.forResult(result);
    }
}
