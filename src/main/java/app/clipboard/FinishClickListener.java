/*
 * Click handler that ends the CopyToClipActivity it holds by calling finish. The Kotlin null check
 * on the activity reference runs first and throws when it is null.
 */
package app.clipboard;

import android.app.Activity;
import android.view.View;

import com.alvolor.languagetranslator.freetranslation.activities.clipboard.CopyToClipActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * this click listener will finish clip activity
 */
public final class FinishClickListener implements View.OnClickListener {
    public final CopyToClipActivity activity;

    public FinishClickListener(CopyToClipActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        int defaultFlag = CopyToClipActivity.defaultFlag;
        Intrinsics.checkNotNullParameter(activity, "this$0");

        // The clicked view is ignored; every click finishes the same activity.
        activity.finish();
    }
}
