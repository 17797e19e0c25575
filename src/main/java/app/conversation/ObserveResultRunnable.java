/*
 * Runnable that subscribes a ConversationListObserver to the given LiveData, with the activity's
 * lifecycle as scope, and then hides the progress layout. PostObserveRunnable queues it on the UI
 * thread, where LiveData.observe and view changes must run.
 */
package app.conversation;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.LiveData;

import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.activities.conversation.ConversationActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * observes the given live data and hides the progress layout
 */
public final class ObserveResultRunnable implements Runnable {
    public final LiveData liveData;
    public final ConversationActivity activity;


    public ObserveResultRunnable(LiveData liveData, ConversationActivity activity) {
        this.liveData = liveData;
        this.activity = activity;
    }

    @Override
    public final void run() {
        LiveData liveData = this.liveData;
        ConversationActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");

        // With the activity as lifecycle owner, updates are delivered only while the activity is
        // active and stop when it is destroyed.
        liveData.observe(activity, new ConversationListObserver(activity));
        ((RelativeLayout) activity.findViewById(R.id.layout_progress)).setVisibility(View.GONE);
    }
}
