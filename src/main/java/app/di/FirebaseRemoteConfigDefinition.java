/*
 * Builds and returns the app's FirebaseRemoteConfig. It takes the default FirebaseApp, gets the
 * Remote Config instance from that app's component runtime, and schedules settings with a minimum
 * fetch interval of 3600 seconds. It then schedules a defaults map with a single key whose value
 * is a RemoteAdValues object serialized to JSON by Gson. Both steps run as tasks on the config's
 * executors, and invoke returns without waiting for either.
 */
package app.di;

import android.util.Log;

import com.alvolor.languagetranslator.freetranslation.di.RemoteAdValues;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.DefaultsSetContinuation;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.SetConfigSettingsCall;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigCachePutContinuation;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigWriteCall;

import com.google.gson.Gson;

import kotlin.jvm.functions.Function2;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class FirebaseRemoteConfigDefinition
        extends kotlin.jvm.internal.Lambda implements Function2 {
    public static final FirebaseRemoteConfigDefinition INSTANCE = new FirebaseRemoteConfigDefinition();

    @Override
    public Object invoke(Object receiver, Object args) {
        Scope scope = (Scope) receiver;
        DefinitionParameters parameters = (DefinitionParameters) args;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$single");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parameters, "it");
        FirebaseApp firebaseApp = FirebaseApp.getInstance();
        // Fails here if the default app has been deleted, before any component is looked up.
        firebaseApp.checkNotDeleted();
        RemoteConfigComponent component = firebaseApp.componentRuntime.get(RemoteConfigComponent.class);
        FirebaseRemoteConfig remoteConfig = component.getDefault();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(remoteConfig, "getInstance()");
        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        // 3600 seconds is one hour, so cached values younger than an hour count as fresh and are
        // not fetched again.
        settingsBuilder.minimumFetchIntervalInSeconds = 3600L;
        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings(settingsBuilder, null);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(settings, "Builder()\n              \u2026\n                .build()");
        // The settings are applied by a separate task on remoteConfig.executor, so a read made
        // right after invoke returns may still see the earlier settings.
        Tasks.call(remoteConfig.executor, new SetConfigSettingsCall(remoteConfig, settings));
        // The ad settings, serialized to JSON, become the default value
        Map singletonMap = Collections.singletonMap("ads_setting_new_vc21111",
                new Gson().toJson(new RemoteAdValues()));

        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(singletonMap, "singletonMap(pair.first, pair.second)");
        HashMap hashMap = new HashMap();
        // Each value becomes a String: a byte array through new String with the platform charset,
        // anything else through toString(); the single value here is already a Gson string, so
        // toString() returns it unchanged.
        for (Map.Entry entry : (Set<Map.Entry>) singletonMap.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof byte[]) {
                hashMap.put((String) entry.getKey(), new String((byte[]) value));
            } else {
                hashMap.put((String) entry.getKey(), value.toString());
            }
        }
        try {
            Date date2 = ConfigContainer.DEFAULTS_FETCH_TIME;
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            JSONObject defaultsJson = new JSONObject(hashMap);
            // The container holds only the defaults map, stamped with
            // ConfigContainer.DEFAULTS_FETCH_TIME instead of a real fetch time.
            ConfigContainer defaults = new ConfigContainer(defaultsJson, date2, jsonArray, jsonObject);
            ConfigCacheClient fetchHandler = remoteConfig.defaultConfigsCache;
            // The chain first writes the container on the defaults cache's executor, then runs
            // ConfigCachePutContinuation with the same container, then DefaultsSetContinuation;
            // each onSuccessTask step runs only if the step before it succeeded.
            Tasks.call(fetchHandler.executor,
                    new ConfigWriteCall(fetchHandler, defaults)).onSuccessTask(fetchHandler.executor,
                    new ConfigCachePutContinuation(fetchHandler, true, defaults)).onSuccessTask(DefaultsSetContinuation.INSTANCE);
        } catch (JSONException e) {
            // A JSONException while building the container is only logged; the settings task has
            // already been scheduled, and the same remoteConfig is still returned.
            Log.e("FirebaseRemoteConfig",
                    "The provided defaults map could not be processed.", e);
            Tasks.forResult(null);
        }
        // Returned at once, possibly before the settings and defaults tasks have finished.
        return remoteConfig;
    }

    public FirebaseRemoteConfigDefinition() {
        // Arity 2 matches the Scope and DefinitionParameters arguments of invoke.
        super(2);
    }
}
