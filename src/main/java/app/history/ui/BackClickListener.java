/*
 * Click listener that routes a tap on its view to the history detail activity's onBackPressed, so
 * the button acts like the system back action.
 */
package app.history.ui;

import android.view.View;

import com.alvolor.languagetranslator.freetranslation.activities.details.HistoryDetailActivity;

public final class BackClickListener implements View.OnClickListener {
    public final HistoryDetailActivity activity;

    public BackClickListener(HistoryDetailActivity historyDetailActivity) {
        this.activity = historyDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = HistoryDetailActivity.CLASS_INIT;
        this.activity.onBackPressed();
    }
}
