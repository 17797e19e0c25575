package app.languages.adapter;

import android.view.View;

import com.alvolor.languagetranslator.freetranslation.models.LanguageModel;

import app.languages.select.LanguageSelectListener;

// This is the OnClickListener for the root layout in onBindViewHolder.
public final class LanguageSelectClickListener implements View.OnClickListener {

    // Holds a direct reference to the adapter.
    public final LanguageAdapter adapter;
    // Holds a direct reference to the model for this specific row.
    public final LanguageModel languageModel;

    public LanguageSelectClickListener(LanguageAdapter adapter, LanguageModel languageModel) {
        this.adapter = adapter;
        this.languageModel = languageModel;
    }

    @Override
    public final void onClick(View view) {
        // Get the captured instances.
        LanguageModel model = this.languageModel;

        LanguageSelectListener listener = adapter.listener;
        // The listener is read at click time, not at bind time; while it is null, the tap is
        // ignored.
        if (listener != null) {
            // Arguments must stay in sendResult's order: name, code, supported code, meaning.
            listener.sendResult(
                    model.getLanguageName(),
                    model.getLanguageCode(),
                    model.getSupportedLangCode(),
                    model.getLanguageMeaning()
            );
        }
    }
}
