/*
 * Runs a spoken two-sided conversation. Each mic button starts a speech-recognition request in its
 * side's locale, and onActivityResult takes the top result and hands it to Translator, with the
 * source and target codes chosen by which side spoke. The speaker field is written by listen
 * before the recognizer opens and is read back in onActivityResult, so that order decides the
 * translation direction. Turns come from the ConversationModel table through a LiveData passed to
 * PostObserveRunnable, or from a JSON map carried in the intent. The adapter reports taps and
 * selection back through the ConversationActionListener methods, and speak is the one path to the
 * TextToSpeech engine.
 */
package com.alvolor.languagetranslator.freetranslation.activities.conversation;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;

import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.database.TranslationDb;
import com.alvolor.languagetranslator.freetranslation.database.entity.ConversationModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.chat.callbacks.ConversationActionListener;
import app.conversation.BackKeyDismissListener;
import app.conversation.ClearConversationClickListener;
import app.conversation.CloseDialogClickListener;
import app.conversation.DeleteConversationsCoroutineKt;
import app.conversation.DismissDialogClickListener;
import app.conversation.PostObserveRunnable;
import app.conversation.SaveChatClickListener;
import app.conversation.TranslationCallback;
import app.conversation.ui.ConversationAdapter;
import app.database.dao.ConversationDaoImpl;
import app.database.dao.ConversationLiveData;
import app.helpers.LanguageUtils;
import app.translator.Translator;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Two-speaker conversation. Each speaker's mic gives a turn through speech recognition in that
 * speaker's language; the turn is translated into the other side's language, stored, shown as a
 * bubble and spoken. Opened from Home ("conversation_main") it shows the ConversationModel table,
 * opened from a saved chat ("conversation_list") that chat's turns.
 */
public class ConversationActivity extends AppCompatActivity implements ConversationActionListener {
    /**
     * Request code that onActivityResult matches; a result with any other code is ignored.
     */
    static final int REQUEST_SPEECH = 2;

    /**
     * Which mic the pending recognition was started from, and so which way its text is translated.
     */
    public enum Speaker { FROM, TO }

    /**
     * Starts as FROM and is overwritten by every listen call, so it always names the most recently
     * tapped mic.
     */
    public Speaker speaker = Speaker.FROM;
    public TranslationDb database;
    /** The clear-conversation confirmation. */
    public Dialog dialog;
    /**
     * The list that onTranslationClicked searches. In saved-chat mode it is replaced by the
     * decoded turns; otherwise it stays empty here.
     */
    public List<ConversationModel> conversationDataList = new ArrayList<>();
    public ConversationAdapter adapter;
    /** The conversation_origin extra. */
    public String listMode;
    /** Short translation codes of the two sides, e.g. "en" and "fr". */
    public String fromLangCodeSupport;
    public String toLangCodeSupport;
    public String speakerLanguageCode;
    public String translation;
    /** True from a recognised phrase until its turn fails or cannot be spoken. */
    public boolean isBusy;
    /** Speak the newest turn when the list changes; set by a new turn, cleared once speech starts. */
    public boolean autoSpeak;
    public boolean speechEnabled = true;
    public boolean hasNewConversation;
    /**
     * Created in onCreate and shut down in onDestroy; speak is its only user here.
     */
    public TextToSpeech textToSpeech;

    /** Recognition locales of the two sides, e.g. "en-US". */
    private String fromLangCode;
    private String toLangCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        database = TranslationDb.getDatabase(this);
        // Any value other than "conversation_list", including a missing extra, takes the
        // live-table branch below.
        listMode = getIntent().getStringExtra("conversation_origin");
        // Short codes fall back to en and fr. The recognition locales then fall back to those
        // short codes, so with nothing stored the recognizer gets "en" for FROM and "fr" for TO.
        fromLangCodeSupport = preference("lang_from_code_support", "en");
        toLangCodeSupport = preference("lang_to_code_support", "fr");
        fromLangCode = preference("lang_from_code", fromLangCodeSupport);
        toLangCode = preference("lang_to_code", toLangCodeSupport);
        ((TextView) findViewById(R.id.tv_mic_from)).setText(preference("lang_from", "English"));
        ((TextView) findViewById(R.id.tv_mic_to)).setText(preference("lang_to", "French"));
        // The init listener is empty, so no engine-ready state is kept and speak does not wait for
        // initialisation.
        textToSpeech = new TextToSpeech(this, status -> { });

        adapter = new ConversationAdapter();
        // Routes the adapter's click and selection callbacks to this activity's
        // ConversationActionListener methods.
        adapter.listener = this;
        RecyclerView recycler = findViewById(R.id.recycler_conversation);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);

        // Each mic panel records its own side before launching recognition.
        findViewById(R.id.layout_mic_from).setOnClickListener(v -> listen(Speaker.FROM));
        findViewById(R.id.layout_mic_to).setOnClickListener(v -> listen(Speaker.TO));
        findViewById(R.id.iv_save_chat).setOnClickListener(v -> showSaveDialog());
        findViewById(R.id.iv_clear_conversation).setOnClickListener(v -> showClearDialog());
        findViewById(R.id.iv_delete_selected_conversations).setOnClickListener(v -> deleteSelected());

        if ("conversation_list".equals(listMode)) {
            ((TextView) findViewById(R.id.tv_conversation_title)).setText(getIntent().getStringExtra("param_conversation_name"));
            // The extra is a JSON object whose key "conversationList:" (with the colon) maps to
            // the turns; the TypeToken gives Gson the generic map type to build.
            Map<String, ArrayList<ConversationModel>> saved = new Gson().fromJson(getIntent().getStringExtra("param_conversation_list"),
                    new TypeToken<Map<String, ArrayList<ConversationModel>>>() { }.getType());
            // The decoded list becomes the shared list, so translation taps search the saved turns
            // rather than the table.
            conversationDataList = saved.get("conversationList:");
            adapter.update(conversationDataList);
            findViewById(R.id.layout_conversations_list).setVisibility(View.VISIBLE);
        } else {
            // Progress is shown before the live query is set up.
            findViewById(R.id.layout_progress).setVisibility(View.VISIBLE);
            ConversationDaoImpl dao = (ConversationDaoImpl) database.getConversationDao();
            // A Room LiveData over every row of the table, run on the database's query executor;
            // it is then handed, with the activity, to PostObserveRunnable.
            LiveData<List<ConversationModel>> turns = new ConversationLiveData(dao, database.getQueryExecutor(),
                    RoomSQLiteQuery.acquire("SELECT * FROM ConversationModel", 0)).getLiveData();
            new PostObserveRunnable(this, turns).run();
        }
    }

    /**
     * Returns the stored string, or the fallback when it is empty; for example, an empty "lang_to"
     * labels the TO mic "French".
     */
    private String preference(String key, String fallback) {
        String value = LanguageUtils.getString(this, key);
        return value.isEmpty() ? fallback : value;
    }

    /** Asks the recognizer for one phrase in the speaker's language. */
    private void listen(Speaker who) {
        // Stored before the recognizer starts, because the result arrives later in
        // onActivityResult, which reads this field to pick the direction.
        speaker = who;
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // FROM passes fromLangCode and TO passes toLangCode as the locale to recognise.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, who == Speaker.FROM ? fromLangCode : toLangCode);
        try {
            startActivityForResult(intent, REQUEST_SPEECH);
        } catch (ActivityNotFoundException e) {
            LanguageUtils.showToast(this, getString(R.string.message_no_recognizer));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, another request's result or missing data returns before isBusy,
        // autoSpeak or the progress view change.
        if (requestCode != REQUEST_SPEECH || resultCode != RESULT_OK || data == null) {
            return;
        }
        ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
        if (results == null || results.isEmpty()) {
            return;
        }
        // Only the first result is used; recognizers order their results best match first.
        String text = results.get(0);
        // Both flags are set before translation starts, so they are already on when the new turn
        // reaches the list.
        isBusy = true;
        autoSpeak = true;
        findViewById(R.id.layout_progress).setVisibility(View.VISIBLE);
        // A FROM turn translates fromLangCodeSupport to toLangCodeSupport (en to fr with the
        // defaults); a TO turn goes fr to en. The recognised text is passed to TranslationCallback
        // twice.
        boolean from = speaker == Speaker.FROM;
        new Translator(this).translate(text, from ? fromLangCodeSupport : toLangCodeSupport,
                from ? toLangCodeSupport : fromLangCodeSupport, new TranslationCallback(this, text, text));
    }

    public void speak(String text, String languageCode) {
        // Cleared before speaking, so a later list change does not repeat this turn.
        autoSpeak = false;
        // forLanguageTag accepts both a short code such as "fr" and a tag such as "en-US".
        textToSpeech.setLanguage(Locale.forLanguageTag(languageCode));
        // QUEUE_FLUSH cuts off any utterance still playing.
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "conversation");
    }

    private void showSaveDialog() {
        // A new dialog is built on every tap. The name field and the dialog itself go to
        // SaveChatClickListener along with the activity.
        Dialog saveDialog = new Dialog(this);
        saveDialog.setContentView(R.layout.dialog_save_chat);
        AppCompatEditText name = saveDialog.findViewById(R.id.et_chat_name);
        saveDialog.findViewById(R.id.btn_save_chat).setOnClickListener(new SaveChatClickListener(name, this, saveDialog));
        saveDialog.findViewById(R.id.btn_cancel_save_chat).setOnClickListener(new DismissDialogClickListener(saveDialog));
        saveDialog.setOnKeyListener(BackKeyDismissListener.INSTANCE);
        saveDialog.show();
    }

    private void showClearDialog() {
        // Kept in the public dialog field; the listeners on both buttons are given only the
        // activity.
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_clear_conversation);
        dialog.findViewById(R.id.btn_yes_clear).setOnClickListener(new ClearConversationClickListener(this));
        dialog.findViewById(R.id.btn_no_clear).setOnClickListener(new CloseDialogClickListener(this));
        dialog.setOnKeyListener(BackKeyDismissListener.INSTANCE);
        dialog.show();
    }

    private void deleteSelected() {
        // Launched on the lifecycle scope with the IO dispatcher, so the delete runs off the main
        // thread and is cancelled when the activity is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> DeleteConversationsCoroutineKt.deleteSelectedConversations(this, continuation));
    }

    @Override
    public void onSelectionChanged(boolean mode, int selectedCount) {
        // In selection mode the delete bar shows text such as "3 " followed by the label;
        // otherwise the bar is hidden and the text emptied.
        findViewById(R.id.layout_delete_selected_conversations).setVisibility(mode ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.tv_selected_conversations))
                .setText(mode ? selectedCount + " " + getString(R.string.label_selected_total) : "");
    }

    @Override
    public void onToggled(boolean editMode) {
        // Passes the adapter's total conversation count, not a count of selected turns.
        onSelectionChanged(editMode, adapter.conversations.size());
    }

    /** A long press: selects or unselects that turn. */
    @Override
    public void onItemLongClicked(int position) {
        adapter.toggleSelection(position);
    }

    /** A tap on a turn toggles it while turns are selected. */
    @Override
    public void onItemClicked(ConversationModel model, int position) {
        // Outside selection mode a tap on a turn does nothing.
        if (adapter.isSelectionMode()) {
            adapter.toggleSelection(position);
        }
    }

    /** A tap on a translation speaks it in its language. */
    @Override
    public void onTranslationClicked(String text) {
        // Takes the first turn whose translated word equals the tapped text and speaks it in that
        // turn's stored language. Duplicates resolve to the earliest match, and null or unmatched
        // text speaks nothing.
        for (ConversationModel model : conversationDataList) {
            if (text != null && text.equals(model.getTranslatedWord())) {
                speak(text, model.getTranslatedWordLangCode());
                return;
            }
        }
    }

    /** A bubble's speaker icon. */
    @Override
    public void onSpeakClicked(String text, String languageCode) {
        speak(text, languageCode);
    }

    @Override
    protected void onDestroy() {
        // Releases the engine before the activity goes.
        textToSpeech.shutdown();
        super.onDestroy();
    }
}
