/*
 * Application class that installs MultiDex and then, in onCreate, starts Koin by hand. It installs
 * a GlobalContext and builds a KoinApplication with the root scope definition. It runs the
 * declaration that loads the Android and AppModule definitions and the root scope, then creates
 * the eager instances. Afterwards it starts Firebase and the Mobile Ads SDK, builds an
 * AppOpenManager, whose constructor registers it for activity and process lifecycle events, and
 * logs a screen view.
 */
package com.alvolor.languagetranslator.freetranslation;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.welsavel.adsmanager.AppOpenManager;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;

import app.analytics.ScreenAnalytics;
import app.ads.EmptyInitListener;
import app.di.AppModule;
import app.resources.callbacks.AppUtils;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.koin.android.ext.koin.AndroidApplicationDeclaration;
import org.koin.android.ext.koin.AndroidContextDeclaration;
import org.koin.core.CreateEagerInstancesStep;
import org.koin.core.CreateRootScopeStep;
import org.koin.core.Koin;
import org.koin.core.KoinApplication;
import org.koin.core.LoadModulesStep;
import org.koin.core.context.GlobalContext;
import org.koin.core.context.KoinContext;
import org.koin.core.context.KoinContextHandler;
import org.koin.core.logger.Level;
import org.koin.core.logger.Logger;
import org.koin.core.module.Module;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;
import org.koin.core.scope.ScopeDefinition;

public final class AppBase extends MultiDexApplication {

    @Override
    public void attachBaseContext(Context base) {
        Intrinsics.checkNotNullParameter(base, "base");
        super.attachBaseContext(base);
        // Runs right after super.attachBaseContext and before onCreate, so classes held in
        // secondary dex files can load during startup.
        MultiDex.install(this);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Koin start declaration. Given the KoinApplication, it loads the application and context
        // declarations as separate modules, then AppModule, then creates the root scope, and
        // returns Unit to satisfy Function1; super(1) gives the lambda arity one.
        final class App extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                KoinApplication koinApp = (KoinApplication) o;
                Intrinsics.checkNotNullParameter(koinApp, "$this$startKoin");
                AppBase appBase = AppBase.this;
                Intrinsics.checkParameterIsNotNull(koinApp, "$this$androidContext");
                Intrinsics.checkParameterIsNotNull(appBase, "androidContext");
                Logger logger = koinApp.koin.logger;
                Level level = Level.INFO;
                if (logger.isAt(level)) {
                    koinApp.koin.logger.info("[init] declare Android Context");
                }
                Koin koin = koinApp.koin;
                koin.loadModules(CollectionsKt.listOf(Module.module(false, false, new AndroidApplicationDeclaration(appBase))));
                koinApp.koin.loadModules(CollectionsKt.listOf(Module.module(false, false, new AndroidContextDeclaration(appBase))));
                Intrinsics.checkNotNullParameter(appBase, "applicationClass");
                List modules = CollectionsKt.listOf(Module.module(false, false, AppModule.INSTANCE));
                Intrinsics.checkParameterIsNotNull(modules, "modules");
                if (koinApp.koin.logger.isAt(level)) {
                    // At INFO the load runs through LoadModulesStep timed by
                    // AppUtils.measureDurationMillis, followed by a count of definitions; below
                    // INFO the same modules load directly with no timing.
                    double t = AppUtils.measureDurationMillis(new LoadModulesStep(koinApp, modules));
                    Iterable<ScopeDefinition> definitions = koinApp.koin.scopeRegistry.scopeDefinitions.values();
                    // collectionSizeOrDefault presizes the list with the iterable's size, or 10
                    // when it is not a Collection.
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(definitions, 10));
                    for (ScopeDefinition v : definitions) {
                        arrayList.add(v.definitions.size());
                    }
                    Intrinsics.checkNotNullParameter(arrayList, "<this>");
                    Iterator it = arrayList.iterator();
                    // Example: a root scope with 12 definitions and one other scope with 3 give s
                    // = 15, logged as "loaded 15 definitions - t ms".
                    int s = 0;
                    while (it.hasNext()) {
                        s += ((Number) it.next()).intValue();
                    }
                    koinApp.koin.logger.info("loaded " + s + " definitions - " + t + " ms");
                } else {
                    koinApp.koin.loadModules(modules);
                }
                // Same pattern for the root scope: timed at INFO, a plain createRootScope
                // otherwise.
                if (koinApp.koin.logger.isAt(level)) {
                    double t2 = AppUtils.measureDurationMillis(new CreateRootScopeStep(koinApp));
                    koinApp.koin.logger.info("create context - " + t2 + " ms");
                } else {
                    koinApp.koin.scopeRegistry.createRootScope();
                }
                return Unit.INSTANCE;
            }

            App() {
                super(1);
            }
        }

        Function1<KoinApplication, Unit> appDeclaration = new App();
        GlobalContext koinContext = new GlobalContext();
        Intrinsics.checkParameterIsNotNull(koinContext, "koinContext");
        Intrinsics.checkParameterIsNotNull(appDeclaration, "appDeclaration");
        KoinContextHandler ctx = KoinContextHandler.INSTANCE;
        Intrinsics.checkParameterIsNotNull(koinContext, "koinContext");
        // Synchronised on the handler so two concurrent starts cannot both install a context; a
        // second start in the same process throws here.
        synchronized (ctx) {
            if (KoinContextHandler.context != null) {
                throw new IllegalStateException("A KoinContext is already started");
            }
            KoinContextHandler.context = koinContext;
        }
        KoinApplication koinApplication = new KoinApplication(null);
        ScopeRegistry scopeRegistry = koinApplication.koin.scopeRegistry;
        Objects.requireNonNull(scopeRegistry);

        //add ApplicationScope
        StringQualifier scopeQualifier = ScopeDefinition.ROOT_SCOPE_QUALIFIER;
        ScopeDefinition scopeDefinition = new ScopeDefinition(scopeQualifier, true, null, 4);
        // The root scope definition is registered before appDeclaration.invoke runs, so it is in place
        // when the modules load.
        scopeRegistry.scopeDefinitions.put(scopeQualifier.value, scopeDefinition);

        Intrinsics.checkParameterIsNotNull(koinApplication, "koinApplication");
        // register attaches this KoinApplication to the context installed above before the
        // declaration runs against it.
        KoinContext startedContext = KoinContextHandler.context;
        if (startedContext != null) {
            startedContext.register(koinApplication);
            appDeclaration.invoke(koinApplication);

            // Eager instances are created only after all modules and the root scope exist; the
            // timing is logged only at DEBUG.
            if (koinApplication.koin.logger.isAt(Level.DEBUG)) {
                double t2 = AppUtils.measureDurationMillis(new CreateEagerInstancesStep(koinApplication));
                koinApplication.koin.logger.debug("instances started in " + t2 + " ms");
            } else {
                koinApplication.koin.createEagerInstances();
            }

            // Firebase and the Mobile Ads SDK start only once Koin is fully set up; MobileAds gets
            // the application context and EmptyInitListener.INSTANCE as its init listener.
            FirebaseApp.initializeApp(this);

            Context applicationContext = getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
            Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
            MobileAds.initialize(applicationContext, EmptyInitListener.INSTANCE);

            // init app open ads

            AppOpenManager appOpenAdManager = new AppOpenManager(this);
            // Application.onCreate runs once per process, so this screen view is logged once per
            // process start.
            ScreenAnalytics.logScreenView(this,"AppBase");

        } else {
            throw new IllegalStateException("No Koin Context configured. Please use startKoin or koinApplication DSL. ");
        }
    }
}
