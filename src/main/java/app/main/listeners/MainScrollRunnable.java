/*
 * Task that jumps the main screen's nested scroll view to its bottom edge; run it after new
 * content is laid out, or the scroll range will be stale.
 */
package app.main.listeners;

import androidx.core.widget.NestedScrollView;

import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.activities.mainScreen.MainActivity;

public final class MainScrollRunnable implements Runnable {

    public final MainActivity activity;

    public MainScrollRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // 130 is View.FOCUS_DOWN: scroll to the bottom.
        ((NestedScrollView) activity.findViewById(R.id.svMain)).fullScroll(130);
    }
}
