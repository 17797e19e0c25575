/*
 * Click handler that finishes the CopyToClipActivity it was built with, which closes the clip
 * screen. The Intrinsics check throws if that activity reference is null.
 */
package app.clipboard;

import android.app.Activity;
import android.view.View;

import com.alvolor.languagetranslator.freetranslation.activities.clipboard.CopyToClipActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * this listener click will close the clip activity
 */
public final class CloseClickListener implements View.OnClickListener {
    public final CopyToClipActivity activity;

    public CloseClickListener(CopyToClipActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        int defaultFlag = CopyToClipActivity.defaultFlag;
        Intrinsics.checkNotNullParameter(activity, "this$0");

        // Nothing is saved or passed on before the activity finishes.
        activity.finish();
    }
}
