/*
 * Receives each new history list and stores it on the main activity. Unless a translation is on
 * screen, it also pushes the list into the history adapter and sets the visibility of the history
 * container, label and show-more button.
 */
package app.main.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.lifecycle.Observer;

import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.activities.mainScreen.MainActivity;

import app.history.recent.HistoryAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

// Observer that shows the loaded history list.
public final class HistoryObserver implements Observer {

    // Holds a direct reference to the MainActivity.
    public final MainActivity activity;

    public HistoryObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        MainActivity activity = this.activity;
        List history = (List) o;
        Intrinsics.checkNotNullParameter(activity, "this$0");

        // The loaded flag and list are saved even while a translation is shown, so
        // InputTextWatcher can later reveal the history when the input is cleared.
        activity.historyLoaded = true;
        Intrinsics.checkNotNullExpressionValue(history, "it");
        activity.historyList = history;

        if (!activity.translationShown) {
            HistoryAdapter historyAdapter = activity.historyAdapter;
            // The adapter is a lateinit property; reaching this before it is created throws
            // instead of silently skipping the update.
            if (historyAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("historyAdapter");
                throw null;
            }
            Intrinsics.checkNotNullParameter(history, "historyItems");
            historyAdapter.items = history;
            historyAdapter.notifyDataSetChanged();
            ((ConstraintLayout) activity.findViewById(R.id.history_container_main)).setVisibility(View.VISIBLE);

            // The icon is hidden in both branches; only the text label depends on whether the list
            // has entries.
            if (!activity.historyList.isEmpty()) {
                ((TextView) activity.findViewById(R.id.tv_label_history)).setVisibility(View.VISIBLE);
                ((ImageView) activity.findViewById(R.id.iv_history_label)).setVisibility(View.GONE);
            } else {
                ((TextView) activity.findViewById(R.id.tv_label_history)).setVisibility(View.GONE);
                ((ImageView) activity.findViewById(R.id.iv_history_label)).setVisibility(View.GONE);
            }

            // Example: with 10 or more entries the show-more button appears; with 9 it stays
            // hidden.
            if (activity.historyList.size() >= 10) {
                ((ImageView) activity.findViewById(R.id.btn_show_more)).setVisibility(View.VISIBLE);
            } else {
                ((ImageView) activity.findViewById(R.id.btn_show_more)).setVisibility(View.GONE);
            }
        }
    }
}
