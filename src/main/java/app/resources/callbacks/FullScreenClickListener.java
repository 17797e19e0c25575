/*
 * Click handler whose only effect is to finish the activity it was built with, which returns the
 * user to whatever activity sits below it.
 */
package app.resources.callbacks;

import android.view.View;

import com.alvolor.languagetranslator.freetranslation.activities.FullScreenActivity;

public final class FullScreenClickListener implements View.OnClickListener {
    /**
     * Activity closed on every click; it is set once in the constructor.
     */
    public final FullScreenActivity activity;

    public FullScreenClickListener(FullScreenActivity fullScreenActivity) {
        this.activity = fullScreenActivity;
    }

    @Override
    public final void onClick(View view) {
        FullScreenActivity fullScreenActivity = this.activity;
        int defaultValue = FullScreenActivity.defaultValue;
        fullScreenActivity.finish();
    }
}
