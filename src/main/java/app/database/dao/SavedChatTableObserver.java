/*
 * Room table observer that calls invalidate on its SavedChatLiveData whenever the watched tables
 * change, so that live data computes its list again.
 */
package app.database.dao;

import androidx.room.InvalidationTracker;

import java.util.Set;

public class SavedChatTableObserver extends InvalidationTracker.Observer {
    public final SavedChatLiveData dao;
    // Constructor.
    public SavedChatTableObserver(SavedChatLiveData savedChatLiveData, String name, String... tables) {
        super(name, tables);
        this.dao = savedChatLiveData;
    }

    @Override
    public void onInvalidated(Set<String> set) {
        this.dao.invalidate();
    }
}
