/*
 * Click handler that calls onBackPressed on the TranslateActivity it holds, so a tap follows the
 * same path as the system back action.
 */
package app.translate.ui;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.alvolor.languagetranslator.freetranslation.activities.translate.TranslateActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BackClickListener implements View.OnClickListener {
    public final TranslateActivity activity;

    @Override
    public final void onClick(View view) {
        ComponentActivity activity = this.activity;
        int n = TranslateActivity.REQUEST_CODE;
        // A null activity throws here instead of the click being ignored.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onBackPressed();
    }

    public BackClickListener(TranslateActivity translateActivity) {
        this.activity = translateActivity;
    }
}
