/*
 * Room table observer that tells one HistoryTranslationLiveData to compute again whenever any of
 * the tables it was built with changes.
 */
package app.database.dao;

import androidx.room.InvalidationTracker;

import java.util.Set;

/**
 * Forwards every change notification to one HistoryTranslationLiveData and ignores which tables
 * the set names.
 */
public class HistoryTranslationTableObserver extends InvalidationTracker.Observer {


    public final HistoryTranslationLiveData loader;

    /**
     * Creates an observer that calls back into the given live data.
     *
     * @param loader     The live data notified by {@link #onInvalidated(Set)}.
     * @param tableName  The table to observe.
     * @param tableNames Other tables to observe.
     */
    public HistoryTranslationTableObserver(HistoryTranslationLiveData loader, String tableName, String... tableNames) {
        super (tableName, tableNames);
        this.loader=loader;
    }

    @Override
    public void onInvalidated(Set<String> tables) {
           // invalidate() does not query here; it only schedules a new compute() on the live
           // data's executor.
           loader.invalidate();
    }
}
