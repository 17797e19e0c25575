/*
 * Click handler that sends a tap into the language screen's onBackPressed, so the view and the
 * system back key share the same exit path.
 */
package app.languages.listeners;

import android.view.View;

import com.alvolor.languagetranslator.freetranslation.activities.languages.LanguageSelection;

public final class LanguageBackClickListener implements View.OnClickListener {

    public final LanguageSelection languageSelection;

    public LanguageBackClickListener(LanguageSelection selection) {
        languageSelection = selection;
    }

    @Override
    public final void onClick(View view) {
        languageSelection.onBackPressed();
    }
}
