/*
 * Runs on every edit of the main input and reads the main activity's translationShown and
 * historyLoaded flags to decide what to restore when the field is cleared; the before and after
 * hooks do nothing.
 */
package app.main.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.activities.mainScreen.MainActivity;

import kotlin.text.StringsKt;

/**
 * Toggles the input actions depending on whether the trimmed input is empty.
 */
public final class InputTextWatcher implements TextWatcher {

    public final MainActivity activity;

    public InputTextWatcher(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {}

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        MainActivity activity = this.activity;
        // Trimming means whitespace-only input counts as empty; for example "  " gives length 0
        // and shows the mic and OCR icons.
        String trimmed = StringsKt.trim(String.valueOf(charSequence)).toString();

        boolean hasText = trimmed.length() > 0;

        // With text present, the clear and search controls replace the mic and OCR entry points.
        if (hasText) {
            ((ImageView) activity.findViewById(R.id.iv_clear_input)).setVisibility(View.VISIBLE);
            ((ImageView) activity.findViewById(R.id.iv_mic_input_main)).setVisibility(View.GONE);
            ((ImageView) activity.findViewById(R.id.iv_ocr)).setVisibility(View.GONE);
            ((RelativeLayout) activity.findViewById(R.id.layout_input_search_action)).setVisibility(View.VISIBLE);
        } else {
            ((ImageView) activity.findViewById(R.id.iv_clear_input)).setVisibility(View.GONE);
            ((ImageView) activity.findViewById(R.id.iv_mic_input_main)).setVisibility(View.VISIBLE);
            ((ImageView) activity.findViewById(R.id.iv_ocr)).setVisibility(View.VISIBLE);
            ((RelativeLayout) activity.findViewById(R.id.layout_input_search_action)).setVisibility(View.GONE);

            // Only when a translation is on screen are its output panel and speak icon hidden, so
            // clearing the field drops the stale result.
            if (activity.translationShown) {
                ((ConstraintLayout) activity.findViewById(R.id.layout_output_translation)).setVisibility(View.GONE);
                ((ImageView) activity.findViewById(R.id.iv_speak_word_input)).setVisibility(View.GONE);
            }
            // History is shown again only after HistoryObserver has delivered a list; before that
            // the container stays as it is.
            if (activity.historyLoaded) {
                ((ConstraintLayout) activity.findViewById(R.id.history_container_main)).setVisibility(View.VISIBLE);
            }
        }
    }
}
