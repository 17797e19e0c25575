/*
 * Retrofit callback for the location request of the newer splash screen, with French instead of
 * English as the default. A successful response with a body passes its country code, the activity
 * and a fresh miss counter to a country lookup. It then launches an IO coroutine where a loader
 * reads "countries.txt" and hands the result to that lookup. An unsuccessful response, a null body
 * or a transport failure each apply the French defaults immediately.
 */
package app.resources.callbacks;

import com.alvolor.languagetranslator.freetranslation.activities.SplashNewActivity;
import com.alvolor.languagetranslator.freetranslation.models.countriesData.Countries;
import com.alvolor.languagetranslator.freetranslation.models.countriesData.Location;

import kotlin.Unit;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.Dispatchers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SplashNewLocationCallback implements Callback<Location> {
    public final SplashNewActivity activity;

    /**
     * Instantiates a new splash location callback.
     *
     * @param splashActivity the splash activity
     */
    public SplashNewLocationCallback(SplashNewActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onResponse(Call<Location> call, Response<Location> response) {
        if (response.isSuccessful()) {
            Location location = response.body();
            // Remains null only when the body is null, and that selects the French fallback below.
            Unit handled = null;
            if (location != null) {
                SplashNewActivity splashActivity = this.activity;
                String countryCode = location.getCountryCode();
                int defaultValue = SplashNewActivity.defaultValue;
                // Each response gets its own counter starting at zero, so misses from earlier
                // lookups never carry over.
                Ref.IntRef counter = new Ref.IntRef();
                SplashNewCountryLookup countryData = new SplashNewCountryLookup(countryCode, splashActivity, counter);
                Ref.ObjectRef<Countries> countriesRef = new Ref.ObjectRef<>();
                // Loads the countries file in a coroutine and hands the result to the lookup.
                AppUtils.launch(AppUtils.coroutineScope(Dispatchers.getIO()), null, null, (scope, continuation) -> new SplashNewLocationLoader(countriesRef, splashActivity, "countries.txt", countryData).load(continuation), 3, null);
                handled = Unit.INSTANCE;
            }
            if (handled == null) {
                SplashNewActivity.setFrenchDefaults(this.activity);
            }
        } else {
            // A non-successful HTTP status yields no country code, so French is applied directly.
            SplashNewActivity.setFrenchDefaults(this.activity);
        }
    }

    @Override
    public void onFailure(Call<Location> call, Throwable t) {
        SplashNewActivity.setFrenchDefaults(this.activity);
    }
}
