/*
 * Drives the dictionary screen's language panel. The constructor wires the list and close control
 * and reports the stored language; showPanel rebuilds and shows or hides the list; languages()
 * marks each row from the stored position. The stored value is an index into the name-sorted list,
 * not a language code, so it names the same language only while the table and its sort order stay
 * unchanged.
 */
package app.dictionary.ui;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.models.DictionaryLanguageModel;

import app.dictionary.adapter.DictionaryLangAdapter;
import app.helpers.PreferenceHelper;
import app.presenter.Presenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The dictionary screen's language panel. It lists the languages the dictionary API takes, by
 * name, with the one stored under "lang_position_dictionary" marked (English until one is picked),
 * and reports that language to languageCallback when it is created and when a row is picked.
 */
public class DictionaryPresenter extends Presenter {

    /** Told which language the lookups use. */
    public interface LanguageCallback {
        void onLanguageSelected(String langName, String langCode);
    }

    /** The languages the dictionary API takes: name, then the code its URL takes. */
    private static final String[][] LANGUAGES = {
            {"English", "en"}, {"Hindi", "hi"}, {"Spanish", "es"}, {"French", "fr"}, {"Japanese", "ja"},
            {"Russian", "ru"}, {"German", "de"}, {"Italian", "it"}, {"Korean", "ko"},
            {"Portuguese (Brazil)", "pt-BR"}, {"Arabic", "ar"}, {"Turkish", "tr"}};

    public final LanguageCallback languageCallback;
    private final View panel;
    /**
     * The adapter gets this presenter through its presenter field before it is attached to the
     * list.
     */
    private final DictionaryLangAdapter adapter = new DictionaryLangAdapter();

    public DictionaryPresenter(Activity activity, LanguageCallback languageCallback) {
        super(activity);
        this.languageCallback = languageCallback;
        panel = activity.findViewById(R.id.layout_lang_dictionary);
        adapter.presenter = this;
        RecyclerView recycler = activity.findViewById(R.id.rv_lang_dictionary);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        recycler.setAdapter(adapter);
        activity.findViewById(R.id.tv_close_lang_dictionary).setOnClickListener(new CloseLanguagePanelClickListener(this));
        for (DictionaryLanguageModel language : languages()) {
            if (language.isSelected()) {
                // This runs before the constructor returns, so the callback must not rely on the
                // caller having stored the presenter yet. A stored position outside the list marks
                // no row and reports nothing.
                languageCallback.onLanguageSelected(language.getLangName(), language.getLangCode());
            }
        }
    }

    /**
     * Shows (the languages listed afresh) or hides the panel; animate fades it in when shown.
     */
    public void showPanel(boolean show, boolean animate) {
        if (show) {
            adapter.items = languages();
            // Rebuilding on each show picks up any position stored since the last show.
            adapter.notifyDataSetChanged();
        }
        panel.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show && animate) {
            // Alpha is reset to 0 first so the 200 ms fade always starts from invisible, even if
            // an earlier fade was cut short.
            panel.setAlpha(0f);
            panel.animate().alpha(1f).setDuration(200);
        }
    }

    /** The languages sorted by name, the stored one marked. */
    private List<DictionaryLanguageModel> languages() {
        List<DictionaryLanguageModel> sorted = new ArrayList<>();
        for (String[] language : LANGUAGES) {
            sorted.add(new DictionaryLanguageModel(language[0], language[1], false));
        }
        // Sorting happens before the stored position is applied, because that position counts rows
        // of the sorted list.
        Collections.sort(sorted, LanguageNameComparator.instance);
        int english = 0;
        // Finds English's index in the sorted list to use as the default: 1 if the names sort
        // alphabetically (Arabic, English, ...). The loop relies on "en" being in the table.
        while (!sorted.get(english).getLangCode().equals("en")) {
            english++;
        }
        int selected = PreferenceHelper.getInstance(context).preferences.getInt("lang_position_dictionary", english);
        List<DictionaryLanguageModel> languages = new ArrayList<>();
        for (int i = 0; i < sorted.size(); i++) {
            DictionaryLanguageModel language = sorted.get(i);
            // New models are built because the mark is fixed at construction. With the English
            // default at 1 and nothing stored, only row 1 is marked.
            languages.add(new DictionaryLanguageModel(language.getLangName(), language.getLangCode(), i == selected));
        }
        return languages;
    }
}
