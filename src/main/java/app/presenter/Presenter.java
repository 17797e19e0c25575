/*
 * Subclasses pass their Context once at construction; it is kept in a public final field.
 */
package app.presenter;

import android.content.Context;

/**
 * Base of a screen's presenter: the context it works in.
 */
public abstract class Presenter {
    public final Context context;

    protected Presenter(Context context) {
        this.context = context;
    }
}
