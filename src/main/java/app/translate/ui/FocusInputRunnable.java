/*
 * Runnable that puts the translate screen's input field into an activated, pressed and focused
 * state with a visible cursor. It then moves the selection to just after the last character of the
 * current text. Being a Runnable, it can be posted to run once the views are ready.
 */
package app.translate.ui;

import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.activities.translate.TranslateActivity;
import com.alvolor.languagetranslator.freetranslation.views.NestedEditText;

import kotlin.jvm.internal.Intrinsics;

public final class FocusInputRunnable implements Runnable {
    public final TranslateActivity activity;

    @Override
    public final void run() {
        AppCompatActivity activity = this.activity;
        int n = TranslateActivity.REQUEST_CODE;
        // The field is found by id again for each call. With text "hello", the final selection
        // index is 5, just past the last letter.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ((NestedEditText) activity.findViewById(R.id.et_input)).setActivated(true);
        ((NestedEditText) activity.findViewById(R.id.et_input)).setPressed(true);
        ((NestedEditText) activity.findViewById(R.id.et_input)).setCursorVisible(true);
        ((NestedEditText) activity.findViewById(R.id.et_input)).requestFocus();
        // The int overload of setFocusable exists only from API 26, where 1 is View.FOCUSABLE.
        // Older versions keep the field's existing focusable setting.
        if (Build.VERSION.SDK_INT >= 26) {
            ((NestedEditText) activity.findViewById(R.id.et_input)).setFocusable(1);
        }
        // Put the cursor at the end of the current input
        ((NestedEditText) activity.findViewById(R.id.et_input)).setSelection(String.valueOf(((NestedEditText) activity.findViewById(R.id.et_input)).getText()).length());
    }

    public FocusInputRunnable(TranslateActivity translateActivity) {
        this.activity = translateActivity;
    }
}
