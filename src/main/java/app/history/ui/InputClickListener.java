/*
 * Click listener that passes the history entry's source text, as currently shown on screen, to the
 * activity's copyText.
 */
package app.history.ui;

import android.view.View;
import android.widget.TextView;

import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.activities.details.HistoryDetailActivity;

import kotlin.text.StringsKt;

public final class InputClickListener implements View.OnClickListener {
    public final HistoryDetailActivity activity;

    public InputClickListener(HistoryDetailActivity historyDetailActivity) {
        this.activity = historyDetailActivity;
    }

    /**
     * StringsKt.trim strips leading and trailing whitespace, so "  hola \n" is copied as "hola".
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = HistoryDetailActivity.CLASS_INIT;
        // Reads the TextView rather than a stored field, then trims the text before copying.
        this.activity.copyText(StringsKt.trim(((TextView) this.activity.findViewById(R.id.tv_history_input_word)).getText().toString()).toString());
    }
}
