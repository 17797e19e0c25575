package app.di;

import android.content.Context;

import app.language.recognition.CameraViewModel;

import g.r.a.p;
import g.r.b.k_2;

/**
 * Despite the class name, this builds a CameraViewModel from the Context resolved in the scope,
 * registered as Factory.
 */
public final class DatabaseServiceDefinition
        extends g.r.b.h_2 implements p {
    public static final DatabaseServiceDefinition INSTANCE = new DatabaseServiceDefinition();

    @Override
    public Object e(Object receiver, Object args) {
        j.a.c.p.a scope = (j.a.c.p.a) receiver;
        j.a.c.m.a parameters = (j.a.c.m.a) args;
        g.r.b.g_2.e(scope, "$this$viewModel");
        g.r.b.g_2.e(parameters, "it");
        Object context = scope.a(k_2.a(Context.class), null, null);
        return new CameraViewModel((Context) context);
    }

    public DatabaseServiceDefinition() {
        super(2);
    }
}
