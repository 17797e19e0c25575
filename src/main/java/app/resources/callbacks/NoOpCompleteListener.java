package app.resources.callbacks;

import d.d.b.d.a.i.r;

public final class NoOpCompleteListener implements d.d.b.d.a.i.a {
    /**
     * This listener has no state, so one shared instance serves every caller.
     */
    public static final NoOpCompleteListener INSTANCE = new NoOpCompleteListener();

    // The outcome of the review flow is ignored.
    @Override
    public final void a(r task) {
    }
}
