package app.translate.ui;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;

import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.activities.translate.TranslateActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Objects;

/**
 * Switches the input controls between the has-text and empty states on every edit.
 */
public final class InputTextWatcher implements TextWatcher {
    public final TranslateActivity activity;

    @Override
    @SuppressLint({"RestrictedApi"})
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(charSequence, "charSequence");
        // Show the clear button and a send arrow while there is non-blank input
        boolean n = StringsKt.trim(charSequence.toString()).toString().length() > 0;
        // Visibility 0 is View.VISIBLE and 8 is View.GONE, so in the empty state the clear button
        // takes no layout space.
        if (n) {
            int n2 = TranslateActivity.REQUEST_CODE;
            TranslateActivity s = this.activity;
            Objects.requireNonNull(s);
            ((ImageView) this.activity.findViewById(R.id.iv_clear_input)).setVisibility(0);
            ((ImageView) this.activity.findViewById(R.id.iv_mic_controller)).setImageResource(R.drawable.ic_arrow_forward_black_24dp);
        } else {
            ((ImageView) this.activity.findViewById(R.id.iv_clear_input)).setVisibility(8);
            ((ImageView) this.activity.findViewById(R.id.iv_mic_controller)).setImageResource(R.drawable.ic_mic_black_24dp);
            int n3 = TranslateActivity.REQUEST_CODE;
            TranslateActivity s2 = this.activity;
            Objects.requireNonNull(s2);
        }
    }

    /**
     * This method and afterTextChanged only enforce non-null arguments. All the work happens in
     * onTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(charSequence, "charSequence");
    }

    @Override
    public void afterTextChanged(Editable editable) {
        Intrinsics.checkNotNullParameter(editable, "editable");
    }

    public InputTextWatcher(TranslateActivity translateActivity) {
        this.activity = translateActivity;
    }
}
