/*
 * Room table observer that calls invalidate on its TranslationLiveData whenever the watched tables
 * change, so the list is recomputed.
 */
package app.database.dao;

import androidx.room.InvalidationTracker;

import java.util.Set;

public class TranslationTableObserver extends InvalidationTracker.Observer {
    public final TranslationLiveData dao;
    // Constructor.
    public TranslationTableObserver(TranslationLiveData liveData, String name, String... tables) {
        super(name, tables);
        this.dao = liveData;
    }

    @Override
    public void onInvalidated(Set<String> set) {
        this.dao.invalidate();
    }
}
