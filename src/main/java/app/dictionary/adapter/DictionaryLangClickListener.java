/*
 * Handles a tap on a dictionary language row: it saves the tapped position under
 * "lang_position_dictionary", passes the language name and code to the presenter's
 * languageCallback, then hides the panel. Position and item are fixed when the adapter binds the
 * row.
 */
package app.dictionary.adapter;

import android.view.View;

import app.helpers.LanguageUtils;
import app.presenter.Presenter;
import app.dictionary.ui.DictionaryPresenter;
import com.alvolor.languagetranslator.freetranslation.models.DictionaryLanguageModel;

public final class DictionaryLangClickListener implements View.OnClickListener {
    public final DictionaryLangAdapter adapter;
    public final int position;
    public final DictionaryLanguageModel language;

    public DictionaryLangClickListener(DictionaryLangAdapter adapter, int position, DictionaryLanguageModel language) {
        this.adapter = adapter;
        this.position = position;
        this.language = language;
    }

    @Override
    public final void onClick(View view) {
        DictionaryLangAdapter adapter = this.adapter;
        int position = this.position;
        DictionaryLanguageModel language = this.language;
        final Presenter presenter = adapter.presenter;
        String langName = language.getLangName();
        String langCode = language.getLangCode();
        // Throws ClassCastException if the adapter's presenter is not a DictionaryPresenter.
        DictionaryPresenter dictionaryPresenter = (DictionaryPresenter) presenter;
        // Stores the adapter index, so a later list with a different order maps it to a different
        // language.
        LanguageUtils.putInt(dictionaryPresenter.context, "lang_position_dictionary", position);
        dictionaryPresenter.languageCallback.onLanguageSelected(langName, langCode);
        dictionaryPresenter.showPanel(false, false);
    }
}
