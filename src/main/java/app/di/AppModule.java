package app.di;

import app.resources.callbacks.AppUtils;
import app.history.viewmodel.HistoryViewModel;
import app.language.recognition.CameraViewModel;
import app.viewmodel.AdServiceViewModel;
import app.viewmodel.ClipboardServiceViewModel;
import app.viewmodel.HistoryServiceViewModel;
import app.viewmodel.SpeechServiceViewModel;
import app.viewmodel.TranslationServiceViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

/**
 * Module body that registers one Single definition for remote config and seven Factory definitions
 * for view models, each keyed by its class.
 */
public final class AppModule
        extends kotlin.jvm.internal.Lambda implements Function1 {
    public static final AppModule INSTANCE = new AppModule();

    @Override
    public Object invoke(Object receiver) {
        j.a.c.l.a module = (j.a.c.l.a) receiver;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(module, "$this$module");
        FirebaseRemoteConfigDefinition firebaseRemoteConfigDefinition = FirebaseRemoteConfigDefinition.INSTANCE;
        j.a.c.p.b_2 scopeDefinition = module.a;
        // Each definition gets its own options object from module.a(false, false). None is shared
        // between beans.
        j.a.c.h.d_2 options = module.a(false, false);
        // A single empty type set is shared by all eight definitions.
        java.util.List emptyTypes = kotlin.collections.CollectionsKt.emptyList();
        // The remote config definition uses the Single kind, and unlike the view models it is not
        // passed to AppUtils.markAsViewModel.
        j.a.c.p.b_2.a(scopeDefinition,
                new j.a.c.h.a<>(scopeDefinition, Reflection.getOrCreateKotlinClass(d.d.d.y.f_2.class), null, firebaseRemoteConfigDefinition, j.a.c.h.c_2.Single, emptyTypes, options, null, null, 384),
                false, 2);
        TranslationServiceDefinition translationServiceDefinition = TranslationServiceDefinition.INSTANCE;
        j.a.c.p.b_2 scopeDefinition2 = module.a;
        j.a.c.h.d_2 options2 = module.a(false, false);
        j.a.c.h.a translationDefinition = new j.a.c.h.a<>(scopeDefinition2, Reflection.getOrCreateKotlinClass(TranslationServiceViewModel.class), null, translationServiceDefinition, j.a.c.h.c_2.Factory, emptyTypes, options2, null, null, 384);
        // Each view model definition is registered first, then the same object is handed to
        // AppUtils.markAsViewModel. Keep that pairing when adding a bean.
        j.a.c.p.b_2.a(scopeDefinition2, translationDefinition, false, 2);
        AppUtils.markAsViewModel(translationDefinition);
        HistoryServiceDefinition historyServiceDefinition = HistoryServiceDefinition.INSTANCE;
        j.a.c.p.b_2 scopeDefinition3 = module.a;
        j.a.c.h.d_2 options3 = module.a(false, false);
        j.a.c.h.a historyServiceBean = new j.a.c.h.a<>(scopeDefinition3, Reflection.getOrCreateKotlinClass(HistoryServiceViewModel.class), null, historyServiceDefinition, j.a.c.h.c_2.Factory, emptyTypes, options3, null, null, 384);
        j.a.c.p.b_2.a(scopeDefinition3, historyServiceBean, false, 2);
        AppUtils.markAsViewModel(historyServiceBean);
        TranslationHistoryDefinition translationHistoryDefinition = TranslationHistoryDefinition.INSTANCE;
        j.a.c.p.b_2 scopeDefinition4 = module.a;
        j.a.c.h.d_2 options4 = module.a(false, false);
        j.a.c.h.a historyBean = new j.a.c.h.a<>(scopeDefinition4, Reflection.getOrCreateKotlinClass(HistoryViewModel.class), null, translationHistoryDefinition, j.a.c.h.c_2.Factory, emptyTypes, options4, null, null, 384);
        j.a.c.p.b_2.a(scopeDefinition4, historyBean, false, 2);
        AppUtils.markAsViewModel(historyBean);
        DatabaseServiceDefinition databaseServiceDefinition = DatabaseServiceDefinition.INSTANCE;
        j.a.c.p.b_2 scopeDefinition5 = module.a;
        j.a.c.h.d_2 options5 = module.a(false, false);
        // The key comes from CameraViewModel.class, while the body comes from
        // DatabaseServiceDefinition.
        j.a.c.h.a cameraBean = new j.a.c.h.a<>(scopeDefinition5, Reflection.getOrCreateKotlinClass(CameraViewModel.class), null, databaseServiceDefinition, j.a.c.h.c_2.Factory, emptyTypes, options5, null, null, 384);
        j.a.c.p.b_2.a(scopeDefinition5, cameraBean, false, 2);
        AppUtils.markAsViewModel(cameraBean);
        AdServiceDefinition adServiceDefinition = AdServiceDefinition.INSTANCE;
        j.a.c.p.b_2 scopeDefinition6 = module.a;
        j.a.c.h.d_2 options6 = module.a(false, false);
        j.a.c.h.a adBean = new j.a.c.h.a<>(scopeDefinition6, Reflection.getOrCreateKotlinClass(AdServiceViewModel.class), null, adServiceDefinition, j.a.c.h.c_2.Factory, emptyTypes, options6, null, null, 384);
        j.a.c.p.b_2.a(scopeDefinition6, adBean, false, 2);
        AppUtils.markAsViewModel(adBean);
        SpeechServiceDefinition speechServiceDefinition = SpeechServiceDefinition.INSTANCE;
        j.a.c.p.b_2 scopeDefinition7 = module.a;
        j.a.c.h.d_2 options7 = module.a(false, false);
        j.a.c.h.a speechBean = new j.a.c.h.a<>(scopeDefinition7, Reflection.getOrCreateKotlinClass(SpeechServiceViewModel.class), null, speechServiceDefinition, j.a.c.h.c_2.Factory, emptyTypes, options7, null, null, 384);
        j.a.c.p.b_2.a(scopeDefinition7, speechBean, false, 2);
        AppUtils.markAsViewModel(speechBean);
        ClipboardServiceDefinition clipboardServiceDefinition = ClipboardServiceDefinition.INSTANCE;
        j.a.c.p.b_2 scopeDefinition8 = module.a;
        j.a.c.h.d_2 options8 = module.a(false, false);
        j.a.c.h.a clipboardBean = new j.a.c.h.a<>(scopeDefinition8, Reflection.getOrCreateKotlinClass(ClipboardServiceViewModel.class), null, clipboardServiceDefinition, j.a.c.h.c_2.Factory, emptyTypes, options8, null, null, 384);
        j.a.c.p.b_2.a(scopeDefinition8, clipboardBean, false, 2);
        AppUtils.markAsViewModel(clipboardBean);
        return Unit.INSTANCE;
    }


    public AppModule() {
        super(1);
    }
}
