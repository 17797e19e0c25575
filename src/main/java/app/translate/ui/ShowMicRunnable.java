/*
 * Runnable that passes the translate screen's iv_mic_controller image view and the application
 * context to AppUtils.showIcon. InputTextWatcher also changes this view's image.
 */
package app.translate.ui;

import android.widget.ImageView;

import app.resources.callbacks.AppUtils;

import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.activities.translate.TranslateActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ShowMicRunnable implements Runnable {
    public final TranslateActivity activity;

    @Override
    public final void run() {
        TranslateActivity activity = this.activity;
        int n = TranslateActivity.REQUEST_CODE;
        // The activity is checked first, so a null one throws when run.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        AppUtils.showIcon(activity.getApplicationContext(), (ImageView) activity.findViewById(R.id.iv_mic_controller));
    }

    public ShowMicRunnable(TranslateActivity translateActivity) {
        this.activity = translateActivity;
    }
}
