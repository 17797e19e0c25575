package app.di;

import android.content.Context;

import app.viewmodel.TranslationServiceViewModel;

import g.r.a.p;
import g.r.b.k_2;

/**
 * Builds a new TranslationServiceViewModel from the Context resolved in the scope. AppModule
 * registers it with the Factory kind.
 */
public final class TranslationServiceDefinition
        extends g.r.b.h_2 implements p {
    public static final TranslationServiceDefinition INSTANCE = new TranslationServiceDefinition();

    @Override
    public Object e(Object receiver, Object args) {
        j.a.c.p.a scope = (j.a.c.p.a) receiver;
        j.a.c.m.a parameters = (j.a.c.m.a) args;
        g.r.b.g_2.e(scope, "$this$viewModel");
        g.r.b.g_2.e(parameters, "it");
        Object context = scope.a(k_2.a(Context.class), null, null);
        return new TranslationServiceViewModel((Context) context);
    }

    public TranslationServiceDefinition() {
        super(2);
    }
}
