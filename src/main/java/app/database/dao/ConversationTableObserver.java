/*
 * Room table observer that calls invalidate on its ConversationLiveData whenever the watched
 * tables change, which makes that live data run compute again.
 */
package app.database.dao;

import androidx.room.InvalidationTracker;

import java.util.Set;

public class ConversationTableObserver extends InvalidationTracker.Observer {
    public final ConversationLiveData dao;
    // Constructor.
    public ConversationTableObserver(ConversationLiveData liveData, String name, String... tables) {
        super(name, tables);
        this.dao = liveData;
    }

    @Override
    public void onInvalidated(Set<String> set) {
        this.dao.invalidate();
    }
}
