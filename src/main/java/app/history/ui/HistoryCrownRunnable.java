/*
 * Runnable that hands the application context and the detail screen's crown ImageView to
 * AppUtils.setupCrown; it has to run after the activity's layout is set so findViewById can find
 * that view.
 */
package app.history.ui;

import android.widget.ImageView;

import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.activities.details.HistoryDetailActivity;

import app.resources.callbacks.AppUtils;

public final class HistoryCrownRunnable implements Runnable {
    public final HistoryDetailActivity activity;

    public HistoryCrownRunnable(HistoryDetailActivity historyDetailActivity) {
        this.activity = historyDetailActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = HistoryDetailActivity.CLASS_INIT;
        AppUtils.setupCrown(this.activity.getApplicationContext(), (ImageView) this.activity.findViewById(R.id.iv_crown_detail));
    }
}
