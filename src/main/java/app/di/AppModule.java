/*
 * Serves as the body of a Koin module and registers the app's bean definitions in the module's
 * root scope. FirebaseRemoteConfig is registered as a Single, so one instance is shared. Seven
 * view models are registered as Factory beans, each built by its matching definition singleton and
 * each passed to AppUtils.markAsViewModel right after it is saved. Every registration follows the
 * same steps: take the definition INSTANCE, read module.rootScope, make options, build a
 * BeanDefinition keyed by the Kotlin class of the type it produces, then save it.
 */
package app.di;

import app.resources.callbacks.AppUtils;
import app.history.viewmodel.HistoryViewModel;
import app.language.recognition.CameraViewModel;
import app.viewmodel.AdServiceViewModel;
import app.viewmodel.ClipboardServiceViewModel;
import app.viewmodel.HistoryServiceViewModel;
import app.viewmodel.SpeechServiceViewModel;
import app.viewmodel.TranslationServiceViewModel;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.module.Module;
import org.koin.core.scope.ScopeDefinition;

public final class AppModule
        extends kotlin.jvm.internal.Lambda implements Function1 {
    public static final AppModule INSTANCE = new AppModule();

    @Override
    public Object invoke(Object receiver) {
        Module module = (Module) receiver;
        // The receiver is the Module being configured; a null receiver fails here, before any
        // definition is saved.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(module, "$this$module");
        FirebaseRemoteConfigDefinition firebaseRemoteConfigDefinition = FirebaseRemoteConfigDefinition.INSTANCE;
        ScopeDefinition scopeDefinition = module.rootScope;
        // Each definition gets its own options object from module.makeOptions(false, false). None is
        // shared between beans.
        Options options = module.makeOptions(false, false);
        // The same immutable empty list from Kotlin's emptyList() is passed to all eight
        // BeanDefinition constructors at the same argument position.
        java.util.List emptyTypes = kotlin.collections.CollectionsKt.emptyList();
        // With Kind.Single, Koin keeps the first FirebaseRemoteConfig it creates and returns that
        // instance to later requests, so FirebaseRemoteConfigDefinition is not run again for each
        // lookup.
        ScopeDefinition.save(scopeDefinition,
                new BeanDefinition<>(scopeDefinition, Reflection.getOrCreateKotlinClass(FirebaseRemoteConfig.class), null, firebaseRemoteConfigDefinition, Kind.Single, emptyTypes, options, null, null, 384),
                false, 2);
        TranslationServiceDefinition translationServiceDefinition = TranslationServiceDefinition.INSTANCE;
        ScopeDefinition scopeDefinition2 = module.rootScope;
        Options options2 = module.makeOptions(false, false);
        // With Kind.Factory, Koin calls TranslationServiceDefinition on each request, so every
        // lookup gets a new TranslationServiceViewModel; the six factory beans below work the same
        // way.
        BeanDefinition translationDefinition = new BeanDefinition<>(scopeDefinition2, Reflection.getOrCreateKotlinClass(TranslationServiceViewModel.class), null, translationServiceDefinition, Kind.Factory, emptyTypes, options2, null, null, 384);
        ScopeDefinition.save(scopeDefinition2, translationDefinition, false, 2);
        // Marking comes after save(), so the definition is already in the scope when AppUtils
        // receives it; each of the seven factory beans repeats this save-then-mark pair.
        AppUtils.markAsViewModel(translationDefinition);
        HistoryServiceDefinition historyServiceDefinition = HistoryServiceDefinition.INSTANCE;
        ScopeDefinition scopeDefinition3 = module.rootScope;
        Options options3 = module.makeOptions(false, false);
        BeanDefinition historyServiceBean = new BeanDefinition<>(scopeDefinition3, Reflection.getOrCreateKotlinClass(HistoryServiceViewModel.class), null, historyServiceDefinition, Kind.Factory, emptyTypes, options3, null, null, 384);
        ScopeDefinition.save(scopeDefinition3, historyServiceBean, false, 2);
        AppUtils.markAsViewModel(historyServiceBean);
        TranslationHistoryDefinition translationHistoryDefinition = TranslationHistoryDefinition.INSTANCE;
        ScopeDefinition scopeDefinition4 = module.rootScope;
        Options options4 = module.makeOptions(false, false);
        BeanDefinition historyBean = new BeanDefinition<>(scopeDefinition4, Reflection.getOrCreateKotlinClass(HistoryViewModel.class), null, translationHistoryDefinition, Kind.Factory, emptyTypes, options4, null, null, 384);
        ScopeDefinition.save(scopeDefinition4, historyBean, false, 2);
        AppUtils.markAsViewModel(historyBean);
        DatabaseServiceDefinition databaseServiceDefinition = DatabaseServiceDefinition.INSTANCE;
        ScopeDefinition scopeDefinition5 = module.rootScope;
        Options options5 = module.makeOptions(false, false);
        // The CameraViewModel key is paired with DatabaseServiceDefinition; the class key and the
        // factory are passed separately, so changing one means checking the other.
        BeanDefinition cameraBean = new BeanDefinition<>(scopeDefinition5, Reflection.getOrCreateKotlinClass(CameraViewModel.class), null, databaseServiceDefinition, Kind.Factory, emptyTypes, options5, null, null, 384);
        ScopeDefinition.save(scopeDefinition5, cameraBean, false, 2);
        AppUtils.markAsViewModel(cameraBean);
        AdServiceDefinition adServiceDefinition = AdServiceDefinition.INSTANCE;
        ScopeDefinition scopeDefinition6 = module.rootScope;
        Options options6 = module.makeOptions(false, false);
        BeanDefinition adBean = new BeanDefinition<>(scopeDefinition6, Reflection.getOrCreateKotlinClass(AdServiceViewModel.class), null, adServiceDefinition, Kind.Factory, emptyTypes, options6, null, null, 384);
        ScopeDefinition.save(scopeDefinition6, adBean, false, 2);
        AppUtils.markAsViewModel(adBean);
        SpeechServiceDefinition speechServiceDefinition = SpeechServiceDefinition.INSTANCE;
        ScopeDefinition scopeDefinition7 = module.rootScope;
        Options options7 = module.makeOptions(false, false);
        BeanDefinition speechBean = new BeanDefinition<>(scopeDefinition7, Reflection.getOrCreateKotlinClass(SpeechServiceViewModel.class), null, speechServiceDefinition, Kind.Factory, emptyTypes, options7, null, null, 384);
        ScopeDefinition.save(scopeDefinition7, speechBean, false, 2);
        AppUtils.markAsViewModel(speechBean);
        ClipboardServiceDefinition clipboardServiceDefinition = ClipboardServiceDefinition.INSTANCE;
        ScopeDefinition scopeDefinition8 = module.rootScope;
        Options options8 = module.makeOptions(false, false);
        BeanDefinition clipboardBean = new BeanDefinition<>(scopeDefinition8, Reflection.getOrCreateKotlinClass(ClipboardServiceViewModel.class), null, clipboardServiceDefinition, Kind.Factory, emptyTypes, options8, null, null, 384);
        ScopeDefinition.save(scopeDefinition8, clipboardBean, false, 2);
        AppUtils.markAsViewModel(clipboardBean);
        // Unit is the Kotlin no-value result that a Function1 used as a module body returns.
        return Unit.INSTANCE;
    }


    public AppModule() {
        // Arity 1, because this Function1 receives only the Module.
        super(1);
    }
}
