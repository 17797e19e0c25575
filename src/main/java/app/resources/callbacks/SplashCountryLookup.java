/*
 * Kotlin one-argument function that takes the loaded country list and picks the app language from
 * the detected country code. It scans for the entry whose code equals the stored one. On a match,
 * it maps that entry's language code to a default language model through the model's supported
 * code and saves the result on the activity. Each non-matching entry adds one to a shared counter,
 * and English is saved when the misses reach the list length. An exception anywhere in the scan
 * becomes a failure result, and that failure applies the English defaults.
 */
package app.resources.callbacks;

import com.alvolor.languagetranslator.freetranslation.activities.SplashActivity;
import com.alvolor.languagetranslator.freetranslation.models.LanguageModel;
import com.alvolor.languagetranslator.freetranslation.models.countriesData.Countries;
import com.alvolor.languagetranslator.freetranslation.models.countriesData.Country;

import app.helpers.LanguageUtils;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SplashCountryLookup extends Lambda implements Function1 {
    public final String countryCode;
    public final SplashActivity activity;
    /**
     * The caller owns this miss counter. It must start at zero so that the fallback check fires
     * exactly at the last entry.
     */
    public final Ref.IntRef index;

    public SplashCountryLookup(String str, SplashActivity splashActivity, Ref.IntRef counter) {
        super(1);
        this.countryCode = str;
        this.activity = splashActivity;
        this.index = counter;
    }

    @Override
    public Object invoke(Object obj) {
        Countries countries = (Countries) obj;
        String str = this.countryCode;
        SplashActivity splashActivity = this.activity;
        Ref.IntRef counter = this.index;
        Object result;
        try {
            List<Country> countries1 = countries.getCountries();
            Iterator<Country> it = countries1.iterator();
            while (it.hasNext()) {
                Country country = it.next();
                String countryCode = country.getCountryCode();
                String languageName = country.getLanguageName();
                String languageCode = country.getLanguageCode();
                String languageMean = country.getLanguageMean();
                // areEqual is null-safe, so a null detected code matches only an entry whose code
                // is also null.
                if (Intrinsics.areEqual(countryCode, str)) {
                    ArrayList<LanguageModel> languageModels = (ArrayList<LanguageModel>) LanguageUtils.defaultLanguages;
                    ArrayList supportedCodes = new ArrayList();
                    Iterator modelIterator = languageModels.iterator();
                    while (modelIterator.hasNext()) {
                        LanguageModel language = (LanguageModel) modelIterator.next();
                        String supportedLangCode = language.getSupportedLangCode();
                        supportedCodes.add(supportedLangCode);
                    }
                    // indexOf returns -1 when no default language has this supported code. get(-1)
                    // then throws, and the catch below turns that into the English defaults.
                    String languageCode1 = languageModels.get(supportedCodes.indexOf(languageCode)).getLanguageCode();
                    int defaultValue = SplashActivity.defaultValue;
                    splashActivity.saveLanguage(languageName, languageCode, languageCode1, languageMean);
                    // Stopping at the first match keeps the counter below the list size, so the
                    // English fallback cannot also run.
                    break;
                } else {
                    // Falls back to English once every country has failed to match.
                    counter.element++;
                    // Example: with three entries and no match, the counter goes 1, 2, 3 and
                    // English is saved on the third. An empty list never enters the loop, so
                    // nothing is saved.
                    if (counter.element >= countries1.size()) {
                        int defaultValue = SplashActivity.defaultValue;
                        splashActivity.saveLanguage("English", "en", "en-US", "English");
                    }
                }
            }
            result = Unit.INSTANCE;
        } catch (Throwable e) {
            result = AppUtils.createFailure(e);
        }
        Throwable failure = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        if (failure != null) {
            SplashActivity.setEnglishDefaults(activity);
        }
        return Unit.INSTANCE;
    }
}
