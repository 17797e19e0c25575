package app.resources.callbacks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class NoOpCompleteListener implements OnCompleteListener<Void> {
    /**
     * This listener has no state, so one shared instance serves every caller.
     */
    public static final NoOpCompleteListener INSTANCE = new NoOpCompleteListener();

    // The outcome of the review flow is ignored.
    @Override
    public final void onComplete(Task<Void> task) {
    }
}
