/*
 * Holds the application context and a TranslationDb opened with it, and maps a language's
 * supported code to its meaning or name. Each lookup rebuilds parallel lists from
 * LanguageUtils.defaultLanguages and reads the value at the code's position.
 */
package app.translation.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;

import com.alvolor.languagetranslator.freetranslation.database.TranslationDb;
import com.alvolor.languagetranslator.freetranslation.models.LanguageModel;

import app.helpers.LanguageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Looks up language details by supported code in the list returned by
 * LanguageUtils.defaultLanguages.
 */
public final class LanguageViewModel extends AndroidViewModel {
    public Context context;
    public TranslationDb database;

    public LanguageViewModel(Application application) {
        super(application);
        // The application context, not an activity's, is kept and used to open the database.
        Context applicationContext = application.getApplicationContext();
        this.context = applicationContext;
        this.database = TranslationDb.getDatabase(applicationContext);
    }

    /**
     * indexOf finds the first matching code, so with duplicate codes the first entry wins. A code
     * at position 4 returns the meaning at position 4, while an unknown code gives -1, and get(-1)
     * throws IndexOutOfBoundsException.
     */
    public final String getMeaningForCode(String langCode) {
        List<LanguageModel> languages = LanguageUtils.defaultLanguages;
        ArrayList meanings = new ArrayList();
        ArrayList langCodes = new ArrayList();
        for (LanguageModel languageModel : languages) {
            meanings.add(languageModel.getLanguageMeaning());
            langCodes.add(languageModel.getSupportedLangCode());
        }
        Object meaning = meanings.get(langCodes.indexOf(langCode));
        return (String) meaning;
    }

    /**
     * Uses the same index rule as getMeaningForCode but returns getLanguageName().
     */
    public final String getNameForCode(String langCode) {
        List<LanguageModel> languages = LanguageUtils.defaultLanguages;
        ArrayList names = new ArrayList();
        ArrayList langCodes = new ArrayList();
        for (LanguageModel languageModel : languages) {
            names.add(languageModel.getLanguageName());
            langCodes.add(languageModel.getSupportedLangCode());
        }
        Object name = names.get(langCodes.indexOf(langCode));
        return (String) name;
    }
}
