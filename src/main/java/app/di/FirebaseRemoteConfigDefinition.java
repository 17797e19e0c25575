package app.di;

import android.util.Log;

import com.alvolor.languagetranslator.freetranslation.di.RemoteAdValues;

import com.google.android.gms.tasks.Tasks;
import d.d.d.y.j_2;
import d.d.d.y.k_2;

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

/**
 * Builds the remote config instance for the Single registration in AppModule. It applies settings
 * and a default value before returning the instance.
 */
public final class FirebaseRemoteConfigDefinition
        extends kotlin.jvm.internal.Lambda implements Function2 {
    public static final FirebaseRemoteConfigDefinition INSTANCE = new FirebaseRemoteConfigDefinition();

    @Override
    public Object invoke(Object receiver, Object args) {
        // The casts throw ClassCastException if the container passes another receiver or argument
        // type.
        Scope scope = (Scope) receiver;
        DefinitionParameters parameters = (DefinitionParameters) args;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$single");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parameters, "it");
        d.d.d.g_2 firebaseApp = d.d.d.g_2.b();
        firebaseApp.a();
        k_2 component = firebaseApp.d_5.a(k_2.class);
        d.d.d.y.f_2 remoteConfig = component.c();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(remoteConfig, "getInstance()");
        j_2.b_2 settingsBuilder = new j_2.b_2();
        settingsBuilder.a = 3600L;
        j_2 settings = new j_2(settingsBuilder, null);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(settings, "Builder()\n              \u2026\n                .build()");
        Tasks.call(remoteConfig.a, new d.d.d.y.a(remoteConfig, settings));
        // The ad settings, serialized to JSON, become the default value
        Map singletonMap = Collections.singletonMap("ads_setting_new_vc21111",
                new Gson().toJson(new RemoteAdValues()));

        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(singletonMap, "singletonMap(pair.first, pair.second)");
        HashMap hashMap = new HashMap();
        // byte[] values become Strings using the platform default charset, and anything else uses
        // toString(). Here the map holds one entry.
        for (Map.Entry entry : (Set<Map.Entry>) singletonMap.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof byte[]) {
                hashMap.put((String) entry.getKey(), new String((byte[]) value));
            } else {
                hashMap.put((String) entry.getKey(), value.toString());
            }
        }
        // If building the defaults JSON fails, the error is logged and the same instance is still
        // returned, without these defaults.
        try {
            Date date = d.d.d.y.l.e_2.e;
            new JSONObject();
            Date date2 = d.d.d.y.l.e_2.e;
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            JSONObject defaultsJson = new JSONObject(hashMap);
            d.d.d.y.l.e_2 defaults = new d.d.d.y.l.e_2(defaultsJson, date2, jsonArray, jsonObject);
            d.d.d.y.l.d_2 fetchHandler = remoteConfig.d;
            Tasks.call(fetchHandler.a,
                    new d.d.d.y.l.a(fetchHandler, defaults)).onSuccessTask(fetchHandler.a,
                    new d.d.d.y.l.b_2(fetchHandler, true, defaults)).onSuccessTask(d.d.d.y.b_2.a);
        } catch (JSONException e) {
            Log.e("FirebaseRemoteConfig",
                    "The provided defaults map could not be processed.", e);
            Tasks.forResult(null);
        }
        // The instance is returned whether or not the defaults step succeeded.
        return remoteConfig;
    }

    public FirebaseRemoteConfigDefinition() {
        super(2);
    }
}
