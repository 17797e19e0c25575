/*
 * TextWatcher that switches the translate input's controls as the user types. With non-blank text,
 * the clear button is shown and the mic control shows a forward arrow. Otherwise, the clear button
 * is hidden and the mic icon comes back. Only onTextChanged does any work; the other two callbacks
 * only null-check their argument.
 */
package app.translate.ui;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.activities.translate.TranslateActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class InputTextWatcher implements TextWatcher {
    public final TranslateActivity activity;

    @Override
    @SuppressLint({"RestrictedApi"})
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Blankness is judged after trimming. "   " trims to an empty string and counts as empty,
        // while " a " trims to "a" and counts as text.
        Intrinsics.checkNotNullParameter(charSequence, "charSequence");
        // Show the clear button and a send arrow while there is non-blank input
        boolean hasText = StringsKt.trim(charSequence.toString()).toString().length() > 0;
        // In the empty state the clear button is gone, so it takes no layout space.
        if (hasText) {
            ((ImageView) this.activity.findViewById(R.id.iv_clear_input)).setVisibility(View.VISIBLE);
            ((ImageView) this.activity.findViewById(R.id.iv_mic_controller)).setImageResource(R.drawable.ic_arrow_forward_black_24dp);
        } else {
            ((ImageView) this.activity.findViewById(R.id.iv_clear_input)).setVisibility(View.GONE);
            ((ImageView) this.activity.findViewById(R.id.iv_mic_controller)).setImageResource(R.drawable.ic_mic_black_24dp);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // Nothing is needed before a change; only the argument check runs.
        Intrinsics.checkNotNullParameter(charSequence, "charSequence");
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Nothing is needed after a change either; all updates happen in onTextChanged.
        Intrinsics.checkNotNullParameter(editable, "editable");
    }

    public InputTextWatcher(TranslateActivity translateActivity) {
        this.activity = translateActivity;
    }
}
