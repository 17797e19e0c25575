/*
 * Kotlin function object that takes a LiveData of history and subscribes a HistoryObserver to it,
 * bound to the main activity's lifecycle.
 */
package app.main.listeners;

import androidx.lifecycle.LiveData;

import com.alvolor.languagetranslator.freetranslation.activities.mainScreen.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HistoryLiveDataFunction extends Lambda implements Function1 {

    public final MainActivity activity;

    public HistoryLiveDataFunction(MainActivity activity) {
        // Passes arity 1, matching invoke's single argument.
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object obj) {
        LiveData liveData = (LiveData) obj;
        Intrinsics.checkNotNullParameter(liveData, "it");

        // We get the activity instance from our field.
        MainActivity activity = this.activity;

        // Using the activity as lifecycle owner stops updates once it is destroyed.
        liveData.observe(activity, new HistoryObserver(activity));
        return Unit.INSTANCE;
    }
}
