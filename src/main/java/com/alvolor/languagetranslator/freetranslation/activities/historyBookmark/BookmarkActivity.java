/*
 * Lists favourite translations from a Room LiveData query that BookmarkListObserver receives.
 * BookmarkAdapter reports row taps, long presses, delete icons and selection changes back through
 * the UpdateListener methods implemented here. Selection mode belongs to the adapter:
 * onPageChanged turns it on, and onItemMoved reads it to choose between toggling a row and
 * returning the entry with setResult and finish. Deletes go straight to the DAO, and the list then
 * refreshes from the live query.
 */
package com.alvolor.languagetranslator.freetranslation.activities.historyBookmark;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;

import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.database.TranslationDb;

import app.database.dao.TransactionTranslationLiveData;
import app.database.dao.TranslationDaoImpl;
import app.history.adapter.BookmarkAdapter;
import app.history.listeners.BookmarkBackClickListener;
import app.history.listeners.BookmarkClearClickListener;
import app.history.listeners.BookmarkDeleteSelectedListener;
import app.history.listeners.BookmarkListObserver;
import app.history.listeners.BookmarkReloadClickListener;
import app.translation.model.TranslationEntity;
import app.update.callback.UpdateListener;

/**
 * Lists the favourite translations, newest first. Rows are deleted one by one, by selection or
 * all at once; a tap hands the entry back to the caller under "detail_object".
 */
public class BookmarkActivity extends AppCompatActivity implements UpdateListener {
    /** The request code Home starts this screen for. */
    public static final int requestCode = 11;
    public BookmarkAdapter adapter;
    /**
     * Obtained from the application context; used for the live query and for single-row deletes.
     */
    public TranslationDb translationDb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark);
        translationDb = TranslationDb.getDatabase(getApplicationContext());
        adapter = new BookmarkAdapter();
        // Routes the adapter's callbacks to this activity's UpdateListener methods.
        adapter.listener = this;
        RecyclerView recycler = findViewById(R.id.rv_bookmark);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        // Each button's listener is given the activity to act on.
        findViewById(R.id.btn_back_bookmark).setOnClickListener(new BookmarkBackClickListener(this));
        findViewById(R.id.btn_delete_all_bookmark).setOnClickListener(new BookmarkClearClickListener(this));
        findViewById(R.id.btn_delete_selected_bookmark).setOnClickListener(new BookmarkDeleteSelectedListener(this));
        findViewById(R.id.btn_clear_selection_bookmark).setOnClickListener(new BookmarkReloadClickListener(this));
        // The favourite rows, newest first; the list is read again whenever the table changes.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM TranslationTable WHERE isfav = ? ORDER BY id DESC", 1);
        // Binds 1 to the single placeholder, so only rows with isfav = 1 are read; the 1 passed to
        // acquire is that argument count.
        query.bindLong(1, 1);
        // Observed with this activity as lifecycle owner, so updates reach the observer only while
        // it is started and stop when it is destroyed.
        new TransactionTranslationLiveData((TranslationDaoImpl) translationDb.getTranslationDao(), translationDb.getQueryExecutor(), query)
                .getLiveData().observe(this, new BookmarkListObserver(this));
    }

    /** The adapter reports the number of selected rows. */
    @Override
    public void onVisibilityChanged(boolean visible, int selectedCount) {
        ((TextView) findViewById(R.id.tv_selected_count_bookmark)).setText(getString(R.string.history_selected_count, selectedCount));
    }

    /** Selection mode went on or off: the selection bar takes the title bar's place. */
    @Override
    public void onEnabledChanged(boolean selecting) {
        findViewById(R.id.layout_selection_bookmark).setVisibility(selecting ? View.VISIBLE : View.GONE);
        findViewById(R.id.layout_title_bookmark).setVisibility(selecting ? View.GONE : View.VISIBLE);
    }

    /** A row's delete icon was tapped: the row is deleted, as delete-selected does. */
    @Override
    public void onItemSelected(TranslationEntity item) {
        ((TranslationDaoImpl) translationDb.getTranslationDao()).delete(item);
    }

    /** Bookmark rows have no star. */
    @Override
    public void onItemRemoved(TranslationEntity item) {
    }

    /** A row was tapped: while selecting it toggles the row, otherwise it returns the entry. */
    @Override
    public void onItemMoved(TranslationEntity item, int position) {
        // Selection mode is checked first, so a tap while selecting never closes the screen.
        if (adapter.selectionMode) {
            adapter.toggleItem(position);
            return;
        }
        Intent data = new Intent();
        data.putExtra("detail_object", item);
        // The "origin" extra this screen was started with is passed back unchanged beside the
        // entry.
        data.putExtra("origin", getIntent().getStringExtra("origin"));
        setResult(RESULT_OK, data);
        finish();
    }

    /** A row was long-pressed: selection mode starts with that row. */
    @Override
    public void onPageChanged(int position) {
        // Mode is switched on only when it is off. The pressed row is then toggled, so a long
        // press during selection acts like a tap.
        if (!adapter.selectionMode) {
            adapter.setSelectionMode(true);
        }
        adapter.toggleItem(position);
    }
}
