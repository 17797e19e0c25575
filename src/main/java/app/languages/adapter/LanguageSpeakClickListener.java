package app.languages.adapter;

import android.view.View;

import com.alvolor.languagetranslator.freetranslation.models.LanguageModel;

import app.languages.select.LanguageSelectListener;

// This is the OnClickListener for the speaker icon in onBindViewHolder.
public final class LanguageSpeakClickListener implements View.OnClickListener {

    // Holds a direct reference to the adapter.
    public final LanguageAdapter adapter;
    // Holds a direct reference to the model for this specific row.
    public final LanguageModel languageModel;

    public LanguageSpeakClickListener(LanguageAdapter adapter, LanguageModel languageModel) {
        this.adapter = adapter;
        this.languageModel = languageModel;
    }

    @Override
    public final void onClick(View view) {
        // Get the captured instances.
        LanguageModel model = this.languageModel;

        LanguageSelectListener listener = adapter.listener;
        // A null listener drops the tap silently; the adapter is checked again on each click.
        if (listener != null) {
            // Speech uses the supported code, the same value onBindViewHolder checks for
            // speakability.
            listener.speakText(model.getLanguageName(), model.getSupportedLangCode());
        }
    }
}
