/*
 * Each call builds a fresh Retrofit client and enqueues one GET that is parsed into a Location by
 * Gson. When the property is missing or empty, the callback fails synchronously on the calling
 * thread before any network work.
 */
package app.resources.callbacks;

import android.os.Handler;
import android.os.Looper;

import com.alvolor.languagetranslator.freetranslation.models.countriesData.Location;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

/**
 * The IP geolocation call: the caller's country code from {@code GET json} at the base URL in the
 * system property {@code geolocation.base.url}. The app names no such service, so with the setting
 * unset the lookup fails at once. Answers come on the main thread.
 */
public final class LocationManager {

    public interface LocationService {
        @GET("json")
        Call<Location> location();
    }

    public void requestLocation(Callback<Location> callback) {
        String baseUrl = System.getProperty("geolocation.base.url");
        if (baseUrl == null || baseUrl.isEmpty()) {
            // The Call argument is null on this path, so a callback must not dereference it in
            // onFailure.
            callback.onFailure(null, new IllegalStateException("geolocation.base.url is not set"));
            return;
        }
        Handler mainThread = new Handler(Looper.getMainLooper());
        new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainThread::post)
                .build()
                .create(LocationService.class)
                .location()
                .enqueue(callback);
    }
}
