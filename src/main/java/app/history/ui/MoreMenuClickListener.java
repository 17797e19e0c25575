/*
 * Click listener that opens the history detail overflow menu anchored to the tapped view, with
 * icons forced visible by PopupMenuHelper, and routes item clicks to HistoryMenuItemListener.
 */
package app.history.ui;

import android.view.View;
import android.widget.PopupMenu;

import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.activities.details.HistoryDetailActivity;

import app.helpers.PopupMenuHelper;

public final class MoreMenuClickListener implements View.OnClickListener {
    public final HistoryDetailActivity activity;

    public MoreMenuClickListener(HistoryDetailActivity historyDetailActivity) {
        this.activity = historyDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = HistoryDetailActivity.CLASS_INIT;
        // A new popup and listener are built on every click, so no menu state carries over between
        // opens.
        PopupMenu forceShowIcons = PopupMenuHelper.forceShowIcons(view);
        forceShowIcons.getMenuInflater().inflate(R.menu.menu_history, forceShowIcons.getMenu());
        forceShowIcons.setOnMenuItemClickListener(new HistoryMenuItemListener(this.activity));
        forceShowIcons.show();
    }
}
