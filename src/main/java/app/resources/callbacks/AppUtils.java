/*
 * Static forwarding helpers over the Kotlin standard library, kotlinx.coroutines, Koin, Play
 * In-App Review and Android system services. They keep no state of their own: each call goes
 * straight to the library, except getViewModel, which reads the global Koin context and needs it
 * to be started. Errors are logged at warning level under the tag AppUtils; logError also wraps
 * the throwable as a Kotlin Result failure, which throwOnFailure can rethrow later.
 */
package app.resources.callbacks;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import com.alvolor.languagetranslator.freetranslation.models.LanguageModel;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import app.helpers.LanguageUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KClass;
import kotlin.system.TimingKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import org.koin.core.context.KoinContextHandler;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.qualifier.Qualifier;

/**
 * Library functions under the short names the code calls them by; each hands on to the library or
 * to the DI container.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /** Runs code and answers how long it took, in milliseconds. */
    public static double measureDurationMillis(Function0<Unit> code) {
        // measureNanoTime returns nanoseconds as a Long, and dividing by the double 1,000,000.0
        // keeps the fraction, so 1,500,000 ns gives 1.5 ms.
        return TimingKt.measureNanoTime(code) / 1_000_000.0;
    }

    /** Marks a DI definition as one that builds a view model. */
    public static void markAsViewModel(BeanDefinition<?> definition) {
        definition.isViewModel = true;
    }

    /** The owner's view model of this type, built by the started DI container. */
    public static <T extends ViewModel> T getViewModel(ViewModelStoreOwner owner, KClass<T> type, Qualifier qualifier, Function0<DefinitionParameters> parameters) {
        // Reads the global Koin context on every call and resolves through its root scope, so the
        // view model is kept in owner's ViewModelStore and not in a narrower Koin scope.
        return KoinContextHandler.context.get().scopeRegistry.rootScope.getViewModel(owner, type, qualifier, parameters);
    }

    /**
     * mode sets how concurrent first reads behave; for example, SYNCHRONIZED runs the initializer
     * once under a lock.
     */
    public static <T> Lazy<T> lazy(LazyThreadSafetyMode mode, Function0<? extends T> initializer) {
        return LazyKt.lazy(mode, initializer);
    }

    /**
     * Without a mode, Kotlin's default SYNCHRONIZED is used.
     */
    public static <T> Lazy<T> lazy(Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }

    /** Starts a coroutine; a null context or start means the defaults (the int mask says which). */
    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block, int mask, Object marker) {
        // Only nulls select the defaults, EmptyCoroutineContext and CoroutineStart.DEFAULT; mask
        // and marker are accepted but never read.
        return BuildersKt.launch(scope, context == null ? EmptyCoroutineContext.INSTANCE : context, start == null ? CoroutineStart.DEFAULT : start, block);
    }

    /** The failed result holding the throwable. */
    public static Object createFailure(Throwable throwable) {
        return ResultKt.createFailure(throwable);
    }

    /** Throws the throwable of a failed result. */
    public static void throwOnFailure(Object result) {
        // Does nothing for a successful result; for one made by createFailure or logError, it
        // throws the held throwable.
        ResultKt.throwOnFailure(result);
    }

    /** Logs a caught throwable and answers the failed result holding it. */
    public static Object logError(Throwable throwable) {
        // Logged with its stack trace, then wrapped exactly as createFailure does.
        Log.w("AppUtils", throwable);
        return ResultKt.createFailure(throwable);
    }

    /** Logs a caught throwable that the caller drops. */
    public static void handleError(Throwable throwable) {
        Log.w("AppUtils", throwable);
    }

    /** A coroutine scope on the given context. */
    public static CoroutineScope coroutineScope(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    /** The IP geolocation call. */
    public static LocationManager getLocationManager() {
        // Each call makes a new instance; requestLocation builds its own Retrofit client every
        // time anyway.
        return new LocationManager();
    }

    /** Asks Play for the review info and, once it comes, shows the in-app review over the activity. */
    public static void showRatingDialog(AppCompatActivity activity) {
        ReviewManager manager = ReviewManagerFactory.create(activity);
        // The listener gets both the manager and the activity because the review flow can only be
        // launched once the request task completes.
        manager.requestReviewFlow().addOnCompleteListener(new ReviewTaskListener(manager, activity));
    }

    /** The flag of the language with this short code ("en"), or null for a code not in the list. */
    public static Drawable getFlagDrawable(Context context, String languageCode) {
        // A linear scan in list order: the first language whose supported code matches wins, and a
        // null languageCode matches nothing, so it yields null.
        for (LanguageModel language : LanguageUtils.defaultLanguages) {
            if (language.getSupportedLangCode().equals(languageCode)) {
                return ContextCompat.getDrawable(context, language.getFlag());
            }
        }
        return null;
    }

    /** Shows the premium crown: nothing here ever records a purchase, so the user is never premium. */
    public static void setupCrown(Context context, ImageView crown) {
        // The context is not read; the crown becomes visible on every call.
        crown.setVisibility(View.VISIBLE);
    }

    /** Shows the icon. */
    public static void showIcon(Context context, ImageView icon) {
        icon.setVisibility(View.VISIBLE);
    }

    /** Whether the device has a connected network. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when there is no default network, and a network that is
        // still connecting also counts as unavailable.
        return network != null && network.isConnected();
    }
}
