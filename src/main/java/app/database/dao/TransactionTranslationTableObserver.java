package app.database.dao;

import androidx.room.InvalidationTracker;

import java.util.Set;

/**
 * Forwards every change notification to one TransactionTranslationLiveData, whatever tables the
 * changed set names.
 */
public class TransactionTranslationTableObserver extends InvalidationTracker.Observer {

    public final TransactionTranslationLiveData loader;

    /**
     * Creates an observer that calls back into the given live data.
     *
     * @param loader     The live data notified by {@link #onInvalidated(Set)}.
     * @param tableName  The table to observe.
     * @param tableNames Other tables to observe.
     */
    public TransactionTranslationTableObserver(TransactionTranslationLiveData loader, String tableName, String... tableNames) {
        super (tableName, tableNames);
        this.loader=loader;
    }

    @Override
    public void onInvalidated(Set<String> tables) {
        loader.invalidate();
    }
}
