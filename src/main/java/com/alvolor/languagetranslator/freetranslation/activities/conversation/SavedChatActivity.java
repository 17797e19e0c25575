/*
 * Lists saved conversations, opens one on click, selects several after a long press, and deletes
 * the selected ones or all of them. onCreate builds the adapter with this activity as its listener
 * and queries the savedConversation table as LiveData for a SavedChatsObserver. It then wires the
 * toolbar icons to onClick and loads ads. Selection state lives in the adapter, whose callbacks
 * swap between two toolbars. Deletes go by person name through a view model that is fetched
 * lazily.
 */
package com.alvolor.languagetranslator.freetranslation.activities.conversation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;

import app.ads.AdHelper;
import app.analytics.ScreenAnalytics;
import app.database.dao.SavedChatDao;
import app.database.dao.SavedChatDaoImpl;
import app.database.dao.SavedChatLiveData;
import app.resources.callbacks.AppUtils;
import app.conversation.SavedChatsObserver;
import app.conversation.ui.SavedChatAdapter;
import app.chat.callbacks.SavedChatActionListener;
import app.cache.viewmodel.SavedChatViewModel;

import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.database.TranslationDb;
import com.alvolor.languagetranslator.freetranslation.database.entity.SavedChat;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;
import java.util.Objects;

public final class SavedChatActivity extends AppCompatActivity implements SavedChatActionListener, View.OnClickListener {

    /**
     * The view model is fetched from a ViewModelProvider scoped to this activity on first
     * getValue, and the same instance is returned afterwards.
     */
    public final Lazy viewModelLazy = AppUtils.lazy(new ViewModelInitializer());

    public SavedChatAdapter adapter;

    /**
     * A zero-argument function, hence arity 0 in the super call, that creates the view model
     * lazily.
     */
    final class ViewModelInitializer extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            ViewModel viewModel = new ViewModelProvider(SavedChatActivity.this).get(SavedChatViewModel.class);
            return (SavedChatViewModel) viewModel;
        }

        ViewModelInitializer() {
            super(0);
        }
    }


    @Override
    public void onSelectionChanged(boolean enabled, int selectedCount) {
        if (enabled) {
            findViewById(R.id.toolbar_saved_first).setVisibility(View.GONE);
            findViewById(R.id.toolbar_saved_second).setVisibility(View.VISIBLE);

            SavedChatAdapter adapter = SavedChatActivity.this.adapter;
            Intrinsics.checkNotNull(adapter);
            int  selected = adapter.getSelectedChats().size();
            TextView tv_label_selected_chat_count   = findViewById(R.id.tv_label_selected_chat_count);

            tv_label_selected_chat_count.setText(selected + " "+SavedChatActivity.this.getString(R.string.label_selected_total));
            return;
        }
        findViewById(R.id.toolbar_saved_first).setVisibility(View.VISIBLE);
        findViewById(R.id.toolbar_saved_second).setVisibility(View.GONE);
    }

    @Override
    public void onToggled(boolean enabled) {
        if (enabled) {
            findViewById(R.id.toolbar_saved_first).setVisibility(View.GONE);
            findViewById(R.id.toolbar_saved_second).setVisibility(View.VISIBLE);
            return;
        }
        findViewById(R.id.toolbar_saved_first).setVisibility(View.VISIBLE);
        findViewById(R.id.toolbar_saved_second).setVisibility(View.GONE);
    }


    /**
     * The first long press both turns on selection mode and selects the pressed item. Later long
     * presses only toggle.
     */
    @Override
    public void onItemLongClicked(int position) {
        SavedChatAdapter adapter = SavedChatActivity.this.adapter;
        if (adapter != null) {
            boolean enabled = adapter.selectionMode;
            if (!enabled) {
                adapter.setSelectionMode(true);
            }
            adapter.toggleSelection(position);
        }
    }

    /**
     * The transit_top_bottom exit animation plays every time the activity finishes, including
     * through the back icon.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.transit_none, R.anim.transit_top_bottom);

    }


    /**
     * Outside selection mode a click opens ConversationActivity with the chat's name and stored
     * conversation list. Inside selection mode it toggles that item. A missing adapter makes the
     * click do nothing.
     */
    @Override
    public void onChatClicked(SavedChat chat, int position) {
        SavedChatAdapter adapter = SavedChatActivity.this.adapter;
        if (adapter == null) {
            return;
        }
        if (!adapter.selectionMode) {

            Intrinsics.checkNotNull(chat);
            String name = chat.getPersonName();
            Intrinsics.checkNotNullExpressionValue(name, "model!!.personName");

            String joinList = chat.getConversationList();

            SavedChatViewModel viewModel = SavedChatActivity.this.getViewModel();
            Intrinsics.checkNotNullExpressionValue(joinList, "chatList");

            // These checks throw if the view model, name or list is null, before any intent is
            // built.
            Objects.requireNonNull(viewModel);
            Intrinsics.checkNotNullParameter(SavedChatActivity.this, "activity");
            Intrinsics.checkNotNullParameter("conversation_list", "origin");
            Intrinsics.checkNotNullParameter(name, "chatName");
            Intrinsics.checkNotNullParameter(joinList, "conversationList");

            Intent intent = new Intent(SavedChatActivity.this, ConversationActivity.class);
            intent.putExtra("conversation_origin", "conversation_list");
            intent.putExtra("param_conversation_name", name);
            intent.putExtra("param_conversation_list", joinList);
            SavedChatActivity.this.startActivity(intent);

            overridePendingTransition(R.anim.transit_right_left, R.anim.transit_none);

            return;
        }
        adapter.toggleSelection(position);
    }

    @Override
    public void onDeleteClicked(String name) {
        SavedChatViewModel viewModel = SavedChatActivity.this.getViewModel();
        Intrinsics.checkNotNull(name);
        viewModel.deleteByName(name);
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            switch (v.getId()) {
                case R.id.iv_back_toolbar_chat: {
                    SavedChatActivity.this.onBackPressed();
                    return;
                }
                case R.id.iv_clear_selected_chats: {
                    SavedChatAdapter adapter = SavedChatActivity.this.adapter;
                    if (adapter == null) {
                        return;
                    }
                    adapter.clearSelection();
                    return;
                }
                // Issues one deleteByName per chat in the adapter's current list; an empty or
                // missing list returns at once.
                case R.id.iv_delete_all_saved_chat: {
                    SavedChatAdapter adapter = SavedChatActivity.this.adapter;
                    if (adapter == null || adapter.chats.size() <= 0) {
                        return;
                    }
                    for (SavedChat savedChat : adapter.chats) {
                        String savedChatName = savedChat.getPersonName();
                        Intrinsics.checkNotNullExpressionValue(savedChatName, "chat.personName");
                        SavedChatActivity.this.getViewModel().deleteByName(savedChatName);
                    }
                    return;
                }
                // Deletes each selected chat by name, then clears the adapter's selection.
                case R.id.iv_delete_selected_chats: {
                    SavedChatAdapter adapter = SavedChatActivity.this.adapter;
                    if (adapter == null) {
                        return;
                    }
                    Iterator it = adapter.getSelectedChats().iterator();
                    while (it.hasNext()) {
                        SavedChat savedChat = (SavedChat) it.next();
                        String savedChatName = savedChat.getPersonName();
                        Intrinsics.checkNotNullExpressionValue(savedChatName, "chat.personName");
                        SavedChatActivity.this.getViewModel().deleteByName(savedChatName);
                    }
                    adapter.clearSelection();
                    return;
                }
                default:
                    return;
            }
        }
    }

    public final SavedChatViewModel getViewModel() {
        return (SavedChatViewModel) viewModelLazy.getValue();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // screen analytics name
        String classname = getLocalClassName();
        Intrinsics.checkNotNullExpressionValue(classname, "this.localClassName");
        ScreenAnalytics.logScreenView(SavedChatActivity.this, classname);

        // init views
        super.onCreate(savedInstanceState);
        SavedChatActivity savedActivity = SavedChatActivity.this;
        savedActivity.setContentView(R.layout.activity_saved_chat);

        // init rv
        SavedChatAdapter adapter = SavedChatActivity.this.adapter = new SavedChatAdapter();
        Intrinsics.checkNotNullParameter(savedActivity, "chatSelectionListener");
        adapter.listener = savedActivity;

        // init layout manager
        LinearLayoutManager manager = new LinearLayoutManager(savedActivity, 1, false);

        RecyclerView rv_saved_chat   = savedActivity.findViewById(R.id.rv_saved_chat);
        rv_saved_chat.setLayoutManager(manager);
        rv_saved_chat.setAdapter(adapter);

        // get all saved chats from the savedConversation table
        SavedChatViewModel viewModel = SavedChatActivity.this.getViewModel();
        TranslationDb database = viewModel.database;
        LiveData data = null;
        if (database != null) {
            SavedChatDao savedChatDao = database.getSavedConversationDao();
            if (savedChatDao != null) {
                SavedChatDaoImpl savedChatDaoImpl = (SavedChatDaoImpl) savedChatDao;
                // The query has no bind arguments, so acquire is given 0. The LiveData runs it on
                // the database's query executor.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM savedConversation ", 0);
                data = new SavedChatLiveData(savedChatDaoImpl, savedChatDaoImpl.database.getQueryExecutor(), query).getLiveData();
            }
        }
        // If the database or DAO is null, data stays null and this check throws, so the screen
        // needs both.
        Intrinsics.checkNotNull(data);

        // observe this livedata
        data.observe(SavedChatActivity.this, new SavedChatsObserver(savedActivity));

        // init clicks listener
        SavedChatActivity savedChatActivity = SavedChatActivity.this;

        ((ImageView)savedChatActivity.findViewById(R.id.iv_back_toolbar_chat)).setOnClickListener(savedChatActivity);

        ((AppCompatImageView)savedChatActivity.findViewById(R.id.iv_clear_selected_chats)).setOnClickListener(SavedChatActivity.this);
        ((AppCompatImageView)savedChatActivity.findViewById(R.id.iv_delete_all_saved_chat)).setOnClickListener(SavedChatActivity.this);
        ((ImageView)savedChatActivity.findViewById(R.id.iv_delete_selected_chats)).setOnClickListener(SavedChatActivity.this);

        // The interstitial is only preloaded here; both callbacks are empty.
        AdHelper.loadInterstitialAd(SavedChatActivity.this, new AdHelper.AdsListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure() {

            }
        });

        // banner ad view
        LinearLayout banner_container   = savedActivity.findViewById(R.id.banner_container);

        Intrinsics.checkNotNullExpressionValue(banner_container, "banner_container");
        // Adds a banner ad into banner_container after the null check above.
        AdHelper.addBannerAd(SavedChatActivity.this, banner_container);
    }
}
