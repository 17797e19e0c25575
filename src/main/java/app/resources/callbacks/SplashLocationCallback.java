package app.resources.callbacks;

import com.alvolor.languagetranslator.freetranslation.activities.SplashActivity;
import com.alvolor.languagetranslator.freetranslation.models.countriesData.Countries;
import com.alvolor.languagetranslator.freetranslation.models.countriesData.Location;

import kotlin.Unit;
import kotlin.jvm.internal.Ref;

import h.a.h0;

import k.x;

/**
 * Turns a location response into a saved language. A non-null location leads to a country lookup.
 * Every other path applies the English defaults.
 */
public final class SplashLocationCallback implements k.d_2<Location> {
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
    public void a(k.b_2<Location> call, x<Location> response) {
        if (response.a()) {
            Location location = response.b;
            Unit handled = null;
            if (location != null) {
                SplashActivity splashActivity = this.activity;
                String countryCode = location.getCountryCode();
                int defaultValue = SplashActivity.defaultValue;
                // Each response gets a fresh counter starting at 0, so a lookup counts only its
                // own misses.
                Ref.IntRef counter = new Ref.IntRef();
                SplashCountryLookup splashCountryLookup = new SplashCountryLookup(countryCode, splashActivity, counter);
                Ref.ObjectRef<Countries> countriesRef = new Ref.ObjectRef<>();
                // Loads the countries file in a coroutine and hands the result to the lookup.
                AppUtils.launch(AppUtils.coroutineScope(h0.c), null, null, new SplashLocationLoader(countriesRef, splashActivity, "countries.txt", splashCountryLookup, null), 3, null);
                handled = Unit.INSTANCE;
            }
            // handled stays null only when the body was null.
            if (handled == null) {
                SplashActivity.setEnglishDefaults(this.activity);
            }
        } else {
            SplashActivity.setEnglishDefaults(this.activity);
        }
    }

    @Override
    public void b(k.b_2<Location> call, Throwable t) {
        SplashActivity.setEnglishDefaults(this.activity);
    }
}
