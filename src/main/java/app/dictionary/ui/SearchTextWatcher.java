/*
 * Keeps DictionaryActivity.hasInput and the clear-input icon in step with the dictionary field's
 * text on every change, and DictionarySearchListener reads that flag before searching.
 */
package app.dictionary.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.activities.dictionary.DictionaryActivity;

import kotlin.text.StringsKt;

public final class SearchTextWatcher implements TextWatcher {
    public final DictionaryActivity activity;

    public SearchTextWatcher(DictionaryActivity dictionaryActivity) {
        this.activity = dictionaryActivity;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text is trimmed before the length check: "   " becomes "" of length 0, which hides the
        // icon and clears hasInput, while "a" shows the icon and sets the flag.
        if (!(StringsKt.trim(String.valueOf(s)).toString().length() > 0)) {
            ((ImageView) this.activity.findViewById(R.id.iv_clear_input_dictionary)).setVisibility(View.GONE);
            this.activity.hasInput = false;
            return;
        }
        ((ImageView) this.activity.findViewById(R.id.iv_clear_input_dictionary)).setVisibility(View.VISIBLE);
        this.activity.hasInput = true;
    }
}
