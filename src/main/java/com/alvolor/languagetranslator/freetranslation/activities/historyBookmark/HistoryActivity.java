/*
 * Shows the stored translations in a list fed by a Room query that is observed through LiveData,
 * and turns the adapter's callbacks into changes on screen. onCreate makes this activity the
 * adapter's UpdateListener, wires the four buttons to listener objects and starts observing, and
 * each new list goes to HistoryListObserver. The adapter's selectionMode flag decides what a row
 * tap means: it toggles the row, or it returns the entry to the caller and closes the screen. Star
 * taps are written straight to the table through the DAO.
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

import app.database.dao.TranslationDaoImpl;
import app.database.dao.HistoryTranslationLiveData;
import app.history.adapter.HistoryAdapter;
import app.history.listeners.HistoryBackClickListener;
import app.history.listeners.HistoryClearClickListener;
import app.history.listeners.HistoryDeleteSelectedListener;
import app.history.listeners.HistoryListObserver;
import app.history.listeners.HistoryReloadClickListener;
import app.translation.model.TranslationEntity;
import app.update.callback.UpdateListener;

/**
 * Lists every stored translation, newest first. A long-press starts selecting rows to delete; a
 * tap hands the entry back to the caller under "detail_object", with the caller's "origin".
 */
public class HistoryActivity extends AppCompatActivity implements UpdateListener {
    /** The request code LanguageUtils.openHistory starts this screen for. */
    public static final int requestCode = 12;
    /**
     * Holds the rows and the selection state; onItemMoved and onPageChanged read its selectionMode
     * flag.
     */
    public HistoryAdapter adapter;
    /**
     * Opened once in onCreate; the history query and the favourite update both go through its DAO.
     */
    public TranslationDb translationDb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        translationDb = TranslationDb.getDatabase(getApplicationContext());
        adapter = new HistoryAdapter();
        // Set before the adapter is attached, so every tap, long-press and star from the rows
        // arrives in this activity's UpdateListener methods.
        adapter.listener = this;
        RecyclerView recycler = findViewById(R.id.rv_history);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        findViewById(R.id.btn_back_history).setOnClickListener(new HistoryBackClickListener(this));
        findViewById(R.id.btn_delete_all_history).setOnClickListener(new HistoryClearClickListener(this));
        findViewById(R.id.btn_delete_selected_history).setOnClickListener(new HistoryDeleteSelectedListener(this));
        findViewById(R.id.btn_clear_selection_history).setOnClickListener(new HistoryReloadClickListener(this));
        // Every row, newest first; the list is read again whenever the table changes.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM TranslationTable ORDER BY id DESC", 0);
        // The DAO is cast to TranslationDaoImpl, so the database must hand out that class.
        // observe(this, ...) ties the subscription to this activity's lifecycle, so updates stop
        // once it is destroyed.
        new HistoryTranslationLiveData((TranslationDaoImpl) translationDb.getTranslationDao(), translationDb.getQueryExecutor(), query)
                .getLiveData().observe(this, new HistoryListObserver(this));
    }

    /** The adapter reports the number of selected rows. */
    @Override
    public void onVisibilityChanged(boolean visible, int selectedCount) {
        ((TextView) findViewById(R.id.tv_selected_count_history)).setText(getString(R.string.history_selected_count, selectedCount));
    }

    /** Selection mode went on or off: the selection bar takes the title bar's place. */
    @Override
    public void onEnabledChanged(boolean selecting) {
        findViewById(R.id.layout_selection_history).setVisibility(selecting ? View.VISIBLE : View.GONE);
        findViewById(R.id.layout_title_history).setVisibility(selecting ? View.GONE : View.VISIBLE);
    }

    /** Only bookmark rows have a delete icon. */
    @Override
    public void onItemSelected(TranslationEntity item) {
    }

    /** A row's star was tapped; the adapter has already flipped the entity's flag. */
    @Override
    public void onItemRemoved(TranslationEntity item) {
        ((TranslationDaoImpl) translationDb.getTranslationDao()).updateFavoriteById(item.favorite, item.id);
    }

    /** A row was tapped: while selecting it toggles the row, otherwise it returns the entry. */
    @Override
    public void onItemMoved(TranslationEntity item, int position) {
        // Checked first, so a tap during selection never returns an entry or closes the screen.
        if (adapter.selectionMode) {
            adapter.toggleItem(position);
            return;
        }
        Intent data = new Intent();
        data.putExtra("detail_object", item);
        // The caller's origin extra is sent back unchanged; it is null when the caller gave none.
        data.putExtra("origin", getIntent().getStringExtra("origin"));
        // The result must be set before finish() to reach the caller's onActivityResult.
        setResult(RESULT_OK, data);
        finish();
    }

    /** A row was long-pressed: selection mode starts with that row. */
    @Override
    public void onPageChanged(int position) {
        // Turned on only when it is off, so a long-press while already selecting just toggles one
        // more row.
        if (!adapter.selectionMode) {
            adapter.setSelectionMode(true);
        }
        // Runs in both cases, so the pressed row's state flips either way; the first long-press
        // starts selection with exactly that row toggled.
        adapter.toggleItem(position);
    }
}
