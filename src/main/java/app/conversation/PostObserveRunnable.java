/*
 * Runnable that wraps the activity and LiveData in an ObserveResultRunnable and queues it with
 * runOnUiThread. This way the observer registration and progress hiding always happen on the main
 * thread, whatever thread runs this.
 */
package app.conversation;

import androidx.lifecycle.LiveData;

import com.alvolor.languagetranslator.freetranslation.activities.conversation.ConversationActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * runs {@link ObserveResultRunnable} on the ui thread
 */
public final class PostObserveRunnable implements Runnable {
    public final ConversationActivity activity;
    public final LiveData liveData;

    public PostObserveRunnable(ConversationActivity activity, LiveData liveData) {
        this.activity = activity;
        this.liveData = liveData;
    }

    @Override
    public final void run() {
        ConversationActivity activity = this.activity;
        LiveData liveData = this.liveData;
        Intrinsics.checkNotNullParameter(activity, "this$0");

        // runOnUiThread runs the task at once if called on the main thread, and otherwise posts it
        // to the main queue.
        activity.runOnUiThread(new ObserveResultRunnable(liveData, activity));
    }
}
