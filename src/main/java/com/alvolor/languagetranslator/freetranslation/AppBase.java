package com.alvolor.languagetranslator.freetranslation;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.welsavel.adsmanager.AppOpenManager;
import com.google.android.gms.ads.MobileAds;

import app.analytics.ScreenAnalytics;
import app.ads.EmptyInitListener;
import app.di.AppModule;
import app.resources.callbacks.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import j.a.a.a.a.d_2;
import j.a.c.e_2;
import j.a.c.k.c_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class AppBase extends MultiDexApplication {

    @Override
    public void attachBaseContext(Context base) {
        Intrinsics.checkNotNullParameter(base, "base");
        super.attachBaseContext(base);
        MultiDex.install(this);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Declaration run against the new KoinApplication once the global context is set. It
        // registers the Android context modules first, then the app modules, then creates the
        // context.
        final class App extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                e_2 koinApp = (e_2) o;
                Intrinsics.checkNotNullParameter(koinApp, "$this$startKoin");
                AppBase appBase = AppBase.this;
                Intrinsics.checkParameterIsNotNull(koinApp, "$this$androidContext");
                Intrinsics.checkParameterIsNotNull(appBase, "androidContext");
                c_2 logger = koinApp.a.b;
                j.a.c.k.b_2 level = j.a.c.k.b_2.INFO;
                if (logger.e(level)) {
                    koinApp.a.b.d("[init] declare Android Context");
                }
                j.a.c.a koin = koinApp.a;
                koin.b(AppUtils.F(AppUtils.K(false, false, new j.a.a.a.a.b_2(appBase), 3)));
                koinApp.a.b(AppUtils.F(AppUtils.K(false, false, new d_2(appBase), 3)));
                Intrinsics.checkNotNullParameter(appBase, "applicationClass");
                List modules = AppUtils.F(AppUtils.K(false, false, AppModule.INSTANCE, 3));
                Intrinsics.checkParameterIsNotNull(modules, "modules");
                // When INFO logging is on, the modules are loaded inside a timed call and the
                // definition count is summed across definitions. For example, entries of sizes 3
                // and 4 log "loaded 7 definitions". Otherwise the modules are loaded with no
                // timing.
                if (koinApp.a.b.e(level)) {
                    double t = AppUtils.H(new j.a.c.c_2(koinApp, modules));
                    Iterable<j.a.c.p.b_2> definitions = koinApp.a.a.a_4.values();
                    ArrayList arrayList = new ArrayList(AppUtils.k(definitions, 10));
                    for (j.a.c.p.b_2 v : definitions) {
                        arrayList.add(v.c.size());
                    }
                    Intrinsics.checkNotNullParameter(arrayList, "<this>");
                    Iterator it = arrayList.iterator();
                    int s = 0;
                    while (it.hasNext()) {
                        s += ((Number) it.next()).intValue();
                    }
                    koinApp.a.b.d("loaded " + s + " definitions - " + t + " ms");
                } else {
                    koinApp.a.b(modules);
                }
                // Same pattern: context creation is timed only when INFO logging is enabled.
                if (koinApp.a.b.e(level)) {
                    double t2 = AppUtils.H(new j.a.c.d_2(koinApp));
                    koinApp.a.b.d("create context - " + t2 + " ms");
                } else {
                    koinApp.a.a.a();
                }
                return Unit.INSTANCE;
            }

            App() {
                super(1);
            }
        }

        Function1<e_2, Unit> appDeclaration = new App();
        j.a.c.g.a koinContext = new j.a.c.g.a();
        Intrinsics.checkParameterIsNotNull(koinContext, "koinContext");
        Intrinsics.checkParameterIsNotNull(appDeclaration, "appDeclaration");
        j.a.c.g.c_2 ctx = j.a.c.g.c_2.b;
        Intrinsics.checkParameterIsNotNull(koinContext, "koinContext");
        // Only one context may be started per process. A second start throws instead of replacing
        // the first.
        synchronized (ctx) {
            if (j.a.c.g.c_2.a != null) {
                throw new IllegalStateException("A KoinContext is already started".toString());
            }
            // The context is assigned under ctx's lock, so two concurrent starts cannot both pass
            // the null check.
            j.a.c.g.c_2.a = koinContext;
        }
        e_2 koinApplication = new e_2(null);
        j.a.c.o.b_2 scopeRegistry = koinApplication.a.a;
        Objects.requireNonNull(scopeRegistry);

        //add ApplicationScope
        j.a.c.p.b_2 defaultDefinition = j.a.c.p.b_2.e;
        j.a.c.n.b_2 scopeQualifier = j.a.c.p.b_2.d;
        j.a.c.p.b_2 scopeDefinition = new j.a.c.p.b_2(scopeQualifier, true, null, 4);
        // The root scope definition is registered before appDeclaration.g runs, so it is in place
        // when the modules load.
        scopeRegistry.a_4.put(scopeQualifier.a, scopeDefinition);

        Intrinsics.checkParameterIsNotNull(koinApplication, "koinApplication");
        j.a.c.g.b_2 startedContext = j.a.c.g.c_2.a;
        if (startedContext != null) {
            startedContext.a(koinApplication);
            appDeclaration.invoke(koinApplication);

            // Timing is reported only at DEBUG level. Otherwise the instances start without
            // measurement.
            if (koinApplication.a.b.e(j.a.c.k.b_2.DEBUG)) {
                double t2 = AppUtils.H(new j.a.c.b_2(koinApplication));
                koinApplication.a.b.a("instances started in " + t2 + " ms");
            } else {
                koinApplication.a.a();
            }

            d.d.d.g_2.e(this);

            Context applicationContext = getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
            Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
            // Ads are initialized only after dependency injection has fully started.
            MobileAds.initialize(applicationContext, EmptyInitListener.INSTANCE);

            // init app open ads

            AppOpenManager appOpenAdManager = new AppOpenManager(this);
            ScreenAnalytics.logScreenView(this,"AppBase");

        } else {
            throw new IllegalStateException("No Koin Context configured. Please use startKoin or koinApplication DSL. ".toString());
        }
    }
}
