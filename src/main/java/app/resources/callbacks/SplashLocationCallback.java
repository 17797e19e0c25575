/*
 * Retrofit callback for the location request that starts language selection on the splash screen.
 * A successful response with a body builds a country lookup from its country code, the activity
 * and a fresh miss counter. It then launches an IO coroutine in which a loader reads
 * "countries.txt" and hands the result to that lookup. An unsuccessful response, an empty body or
 * a transport failure each apply the English defaults at once.
 */
package app.resources.callbacks;

import com.alvolor.languagetranslator.freetranslation.activities.SplashActivity;
import com.alvolor.languagetranslator.freetranslation.models.countriesData.Countries;
import com.alvolor.languagetranslator.freetranslation.models.countriesData.Location;

import kotlin.Unit;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.Dispatchers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SplashLocationCallback implements Callback<Location> {
    public final SplashActivity activity;

    /**
     * Instantiates a new splash location callback.
     *
     * @param splashActivity the splash activity
     */
    public SplashLocationCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onResponse(Call<Location> call, Response<Location> response) {
        if (response.isSuccessful()) {
            Location location = response.body();
            // Stays null only when the body is null, and that null selects the English fallback
            // below.
            Unit handled = null;
            if (location != null) {
                SplashActivity splashActivity = this.activity;
                String countryCode = location.getCountryCode();
                int defaultValue = SplashActivity.defaultValue;
                // A new counter is made for each response and starts at zero, so every lookup
                // counts only its own misses.
                Ref.IntRef counter = new Ref.IntRef();
                SplashCountryLookup splashCountryLookup = new SplashCountryLookup(countryCode, splashActivity, counter);
                Ref.ObjectRef<Countries> countriesRef = new Ref.ObjectRef<>();
                // Loads the countries file in a coroutine and hands the result to the lookup.
                AppUtils.launch(AppUtils.coroutineScope(Dispatchers.getIO()), null, null, (scope, continuation) -> new SplashLocationLoader(countriesRef, splashActivity, "countries.txt", splashCountryLookup).load(continuation), 3, null);
                handled = Unit.INSTANCE;
            }
            if (handled == null) {
                SplashActivity.setEnglishDefaults(this.activity);
            }
        } else {
            // A non-successful HTTP status gives no usable country code, so English is applied
            // directly.
            SplashActivity.setEnglishDefaults(this.activity);
        }
    }

    @Override
    public void onFailure(Call<Location> call, Throwable t) {
        SplashActivity.setEnglishDefaults(this.activity);
    }
}
