/*
 * Runs the main translation screen. It keeps the source and target languages as four-string arrays
 * loaded from preferences, translates the trimmed input through Translator, shows the result and
 * inserts it into the history through HistoryViewModel. Results come back to onActivityResult from
 * four screens: language selection changes one side, speech recognition fills the input, and the
 * camera or history screen returns an entry that showEntry displays in its own languages. The
 * recent-history panel is filled by a coroutine on the IO dispatcher and stays hidden while a
 * translation is shown; emptying the input brings it back.
 */
package com.alvolor.languagetranslator.freetranslation.activities.mainScreen;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.TextViewKt;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.activities.camera.CameraActivity;
import com.alvolor.languagetranslator.freetranslation.activities.details.HistoryDetailActivity;
import com.alvolor.languagetranslator.freetranslation.models.LanguageModel;
import com.permissions.runtime.helper.PermissionRequester;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.ads.YesNoClickListener;
import app.database.dao.TranslationDaoImpl;
import app.helpers.LanguageUtils;
import app.helpers.PopupMenuHelper;
import app.history.recent.HistoryAdapter;
import app.history.viewmodel.HistoryViewModel;
import app.history.viewmodel.MainScreenHistoryCoroutineKt;
import app.listener.HistoryListener;
import app.main.listeners.HistoryLiveDataFunction;
import app.main.listeners.HistoryObserver;
import app.main.listeners.HomeNavigationListener;
import app.main.listeners.InputTextWatcher;
import app.main.listeners.MainBackKeyListener;
import app.main.listeners.MainMenuItemClickListener;
import app.main.listeners.MainPermissionCallback;
import app.main.listeners.MainScrollRunnable;
import app.main.listeners.MainSpeechErrorRunnable;
import app.main.listeners.MainTtsErrorRunnable;
import app.main.listeners.RateUsDismissClickListener;
import app.main.listeners.RatingChangeListener;
import app.main.listeners.RatingResetDismissListener;
import app.resources.callbacks.AppUtils;
import app.translation.model.TranslationEntity;
import app.translator.Translator;
import app.util.Utils;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * The translation screen: typed or spoken text is translated from the stored source language to the
 * stored target language, shown and saved to the history; an entry handed in ("detail_object") is
 * shown as it is. Below the input, the ten most recent translations.
 */
public class MainActivity extends AppCompatActivity implements HistoryListener {
    /**
     * onActivityResult treats this code as a language choice only when the result code is 1, not
     * RESULT_OK.
     */
    private static final int REQUEST_LANGUAGE = 1;
    /**
     * TranslateActivity uses the same value for its own speech request; each activity receives
     * only the results it asked for.
     */
    private static final int REQUEST_SPEECH = 2;
    /**
     * Shares its branch in onActivityResult with 12: both return an entry under detail_object.
     */
    private static final int REQUEST_CAMERA = 10;
    /**
     * Equal to HistoryActivity.requestCode, so the history screen's answer reaches the entry
     * branch of onActivityResult.
     */
    private static final int REQUEST_HISTORY = 12;
    /** The preference key suffixes of a language: name, code ("en-US"), short code ("en"), own name. */
    private static final String[] LANGUAGE_KEYS = {"", "_code", "_code_support", "_meaning"};

    /**
     * Read by the input watcher: historyList is replayed only when this is true.
     */
    public boolean historyLoaded;
    /**
     * The latest recent-history list, kept so the input watcher can show it again after a
     * translation is hidden.
     */
    public List<TranslationEntity> historyList = new ArrayList<>();
    /**
     * True while the output panel is up; showTranslation sets it, and the input watcher clears it
     * when the input becomes empty.
     */
    public boolean translationShown;
    public HistoryAdapter historyAdapter;
    public ClipboardManager clipboardManager;
    /**
     * Rebuilt on each showRateUsDialog call; the field holds only the latest dialog.
     */
    public Dialog rateUsDialog;

    private HistoryViewModel viewModel;
    private Translator translator;
    private TextToSpeech textToSpeech;
    private String origin;
    /** name, code, short code, own name: as LANGUAGE_KEYS. */
    private String[] from;
    /**
     * Same layout as from; index 2, the short code, goes to Translator, and index 1, the full
     * code, is used for speech.
     */
    private String[] to;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Supplies the coroutine scope for the history load and, through its database field, the
        // DAO used for favourites.
        viewModel = (HistoryViewModel) AppUtils.getViewModel(this, Reflection.getOrCreateKotlinClass(HistoryViewModel.class), null, null);
        translator = new Translator(this);
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The init status is ignored; speak checks whether the language is available on every call
        // instead.
        textToSpeech = new TextToSpeech(this, status -> {
        });
        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
            }

            // Progress callbacks arrive on a synthesis thread, so both error runnables are posted
            // to the UI thread.
            @Override
            public void onError(String utteranceId) {
                runOnUiThread(new MainTtsErrorRunnable(MainActivity.this));
            }

            // The overload with an error code reports through its own runnable, not the one used
            // by onError(String).
            @Override
            public void onError(String utteranceId, int errorCode) {
                runOnUiThread(new MainSpeechErrorRunnable(MainActivity.this));
            }
        });
        // The defaults, English to French, apply only while no short code is stored for a side.
        from = readLanguage("lang_from", new String[]{"English", "en-US", "en", "English"});
        to = readLanguage("lang_to", new String[]{"French", "fr-FR", "fr", "Français"});
        showLanguages();

        EditText input = findViewById(R.id.et_input_word);
        input.addTextChangedListener(new InputTextWatcher(this));
        TextViewKt.doAfterTextChanged(input, text -> {
            // Once the output is hidden, the panel shows the history it skipped meanwhile.
            if (translationShown && Utils.getTrimmedText(input).isEmpty()) {
                // Cleared before the replay, so this branch runs once for each hidden translation;
                // historyList goes to a new HistoryObserver as if it had just arrived.
                translationShown = false;
                if (historyLoaded) {
                    new HistoryObserver(this).onChanged(historyList);
                }
            }
            // A Kotlin lambda that returns Unit must hand back Unit.INSTANCE from Java.
            return Unit.INSTANCE;
        });
        findViewById(R.id.iv_clear_input).setOnClickListener(v -> input.setText(""));
        findViewById(R.id.iv_mic_input_main).setOnClickListener(v -> startSpeechInput());
        // The camera is not opened here; PermissionRequester asks for CAMERA first and reports to
        // MainPermissionCallback.
        findViewById(R.id.iv_ocr).setOnClickListener(v ->
                PermissionRequester.request(this, Manifest.permission.CAMERA, null, new MainPermissionCallback(this)));
        findViewById(R.id.layout_input_search_action).setOnClickListener(v -> translate());
        // The input is spoken in from[1], the full code such as en-US, not the short code used for
        // translation.
        findViewById(R.id.iv_speak_word_input).setOnClickListener(v -> speak(Utils.getTrimmedText(input), from[1]));
        findViewById(R.id.btn_speak_output).setOnClickListener(v ->
                speak(Utils.getTrimmedText(findViewById(R.id.tv_translated_word)), to[1]));
        findViewById(R.id.btn_more_output).setOnClickListener(this::showOutputMenu);
        // onActivityResult reads the chosen side back from the result's origin extra and stores
        // the language under it.
        findViewById(R.id.tv_lang_from).setOnClickListener(v -> LanguageUtils.openLanguageSelection(this, "lang_from", "lang_normal"));
        findViewById(R.id.tv_lang_to).setOnClickListener(v -> LanguageUtils.openLanguageSelection(this, "lang_to", "lang_normal"));
        findViewById(R.id.btn_swap_languages).setOnClickListener(v -> swapLanguages());
        findViewById(R.id.btn_show_more).setOnClickListener(v -> LanguageUtils.openHistory(this, "source_history"));
        // Arguments come in pairs: each icon id is followed by its label id.
        labelsFollowIcons(R.id.iv_clear_input, R.id.tv_clear_label, R.id.iv_mic_input_main, R.id.tv_mic_label,
                R.id.iv_ocr, R.id.tv_ocr_label, R.id.btn_show_more, R.id.tv_show_more_label);

        historyAdapter = new HistoryAdapter();
        historyAdapter.itemListener = this;
        RecyclerView recycler = findViewById(R.id.rv_history_main);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(historyAdapter);
        // Loads the recent history off the main thread in the view model's scope;
        // HistoryLiveDataFunction receives what it yields.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> MainScreenHistoryCoroutineKt.getMainScreenHistory(viewModel, new HistoryLiveDataFunction(this), continuation));

        origin = getIntent().getStringExtra("origin");
        // Read after the list and buttons are set up. showEntry changes from and to in memory
        // only, so preferences keep the user's own pair.
        TranslationEntity entity = getIntent().getParcelableExtra("detail_object");
        if (entity != null) {
            showEntry(entity);
        }
    }

    @Override
    public void onBackPressed() {
        // Opened from the clipboard popup, this screen is not above Home: back asks to go there.
        if ("clip_activity".equals(origin)) {
            // The same listener is set for both buttons and wraps HomeNavigationListener.
            YesNoClickListener answer = new YesNoClickListener(new HomeNavigationListener(this));
            new AlertDialog.Builder(this).setMessage(R.string.go_home_question)
                    .setPositiveButton(R.string.main_yes, answer).setNegativeButton(R.string.main_no, answer).show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A share or a clipboard-popup translation sets is_feedback: the next time this screen
        // shows, it asks for a rating, once.
        if (LanguageUtils.getBoolean(this, "is_feedback")) {
            LanguageUtils.putBoolean(this, "is_feedback", false);
            showRateUsDialog();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the speech engine before the activity is torn down; speak must not be called
        // after this.
        textToSpeech.shutdown();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A language choice arrives with result code 1 and four extras. The origin extra names the
        // side, and any value other than lang_from is taken as lang_to.
        if (requestCode == REQUEST_LANGUAGE && resultCode == 1 && data != null) {
            String side = data.getStringExtra("origin");
            String[] language = {data.getStringExtra("lang_name"), data.getStringExtra("lang_code"),
                    data.getStringExtra("support_lang_code"), data.getStringExtra("lang_meaning")};
            // Saved first, so readLanguage finds the same four values on the next launch.
            saveLanguage(side, language);
            if ("lang_from".equals(side)) {
                from = language;
            } else {
                to = language;
            }
            showLanguages();
        } else if (requestCode == REQUEST_SPEECH && resultCode == RESULT_OK && data != null) {
            ArrayList<String> heard = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // The recognizer lists its candidates best first; only the first is used, and the
            // cursor is placed at its end.
            if (heard != null && !heard.isEmpty()) {
                EditText input = findViewById(R.id.et_input_word);
                input.setText(heard.get(0));
                input.setSelection(input.length());
            }
        } else if ((requestCode == REQUEST_CAMERA || requestCode == REQUEST_HISTORY) && resultCode != RESULT_CANCELED) {
            TranslationEntity entity = data.getExtras().getParcelable("detail_object");
            if (entity != null) {
                showEntry(entity);
            }
        }
    }

    /** The screen's view model. */
    public HistoryViewModel getViewModel() {
        return viewModel;
    }

    /** Swaps the source and target languages and stores them. */
    public void swapLanguages() {
        // Swaps the array references, so each side keeps its four values together; English to
        // French becomes French to English, and lang_from_code then holds fr-FR.
        String[] language = from;
        from = to;
        to = language;
        saveLanguage("lang_from", from);
        saveLanguage("lang_to", to);
        showLanguages();
    }

    /** Opens the camera screen for result 10; it answers with the entry it translated. */
    public void launchCamera() {
        startActivityForResult(new Intent(this, CameraActivity.class), REQUEST_CAMERA);
    }

    @Override
    public void onItemClick(TranslationEntity translation) {
        // Opens the detail screen without asking for a result, so nothing comes back here from it.
        Intent intent = new Intent(this, HistoryDetailActivity.class);
        intent.putExtra("detail_object", translation);
        startActivity(intent);
    }

    @Override
    public void onFavoriteClick(TranslationEntity translation) {
        TranslationDaoImpl dao = (TranslationDaoImpl) viewModel.database.getTranslationDao();
        // Entries with a uniqueId are updated by it, and the others by their row id.
        if (translation.uniqueId != null) {
            dao.updateFavoriteByUniqueId(translation.favorite, translation.uniqueId);
        } else {
            dao.updateFavoriteById(translation.favorite, translation.id);
        }
    }

    @Override
    public void onDelete(TranslationEntity translation) {
        viewModel.deleteHistoryItem(translation);
    }

    private void translate() {
        String text = Utils.getTrimmedText(findViewById(R.id.et_input_word));
        // Empty or blank input sends no request.
        if (text.isEmpty()) {
            return;
        }
        // Captured now, so a language change made while the request is running does not alter this
        // entry.
        String[] source = from;
        String[] target = to;
        translator.translate(text, source[2], target[2], new Translator.TranslationCallback() {
            @Override
            public void onSuccess(String translation) {
                // The uniqueId joins short code, text and short code: en, hello and fr give
                // enhellofr. The favourite flag is looked up by that id, so a new entry starts
                // starred if isFavorite reports a starred one.
                String uniqueId = source[2] + text + target[2];
                boolean favorite = ((TranslationDaoImpl) viewModel.database.getTranslationDao()).isFavorite(uniqueId);
                TranslationEntity entity = new TranslationEntity(source[2], target[2], text, translation,
                        source[1], target[1], uniqueId, favorite);
                // The entity is shown first and then handed to the view model to be stored.
                showTranslation(entity);
                viewModel.insertHistoryTranslation(entity);
            }

            @Override
            public void onError() {
                LanguageUtils.showToast(MainActivity.this, getString(R.string.translation_failed));
            }
        });
    }

    /** Shows a stored entry in its own languages, without a request. */
    private void showEntry(TranslationEntity entity) {
        // Rebuilds both sides from the entity's short codes through languageOf; nothing is written
        // to preferences.
        from = languageOf(entity.inputLanguage, entity.sourceLanguageCode);
        to = languageOf(entity.outputLanguage, entity.destLanguageCode);
        showLanguages();
        ((EditText) findViewById(R.id.et_input_word)).setText(entity.inputText);
        showTranslation(entity);
    }

    private void showTranslation(TranslationEntity entity) {
        ((TextView) findViewById(R.id.tv_translated_word)).setText(entity.outputText);
        findViewById(R.id.layout_output_translation).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_speak_word_input).setVisibility(View.VISIBLE);
        // Hidden until the input watcher sees the input emptied.
        findViewById(R.id.history_container_main).setVisibility(View.GONE);
        translationShown = true;
        // Posted, so the scroll runs on a later pass of the UI thread, after this method returns.
        findViewById(R.id.svMain).post(new MainScrollRunnable(this));
    }

    private void showOutputMenu(View view) {
        PopupMenu menu = PopupMenuHelper.forceShowIcons(view);
        menu.getMenuInflater().inflate(R.menu.menu_main_output, menu.getMenu());
        menu.setOnMenuItemClickListener(new MainMenuItemClickListener(this));
        menu.show();
    }

    private void showRateUsDialog() {
        rateUsDialog = new Dialog(this);
        rateUsDialog.setContentView(R.layout.dialog_rate_us);
        RatingBar ratingBar = rateUsDialog.findViewById(R.id.rating_bar_rate_us);
        // The feedback address and subject come from resources and are passed to the rating
        // listener.
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this,
                getString(R.string.feedback_email), getString(R.string.feedback_subject)));
        rateUsDialog.findViewById(R.id.btn_close_rate_us).setOnClickListener(new RateUsDismissClickListener(this));
        rateUsDialog.setOnDismissListener(new RatingResetDismissListener(this, ratingBar));
        rateUsDialog.setOnKeyListener(MainBackKeyListener.instance);
        rateUsDialog.show();
    }

    private void startSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Recognition uses the full source code, e.g. en-US.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, from[1]);
        try {
            startActivityForResult(intent, REQUEST_SPEECH);
        } catch (ActivityNotFoundException e) {
            LanguageUtils.showToast(this, getString(R.string.speech_not_supported));
        }
    }

    private void speak(String text, String languageCode) {
        // The language is set on every call because the two speak buttons use different sides;
        // missing data or an unsupported language shows the TTS error instead of speaking.
        int available = textToSpeech.setLanguage(Locale.forLanguageTag(languageCode));
        if (available == TextToSpeech.LANG_MISSING_DATA || available == TextToSpeech.LANG_NOT_SUPPORTED) {
            new MainTtsErrorRunnable(this).run();
        } else {
            // QUEUE_FLUSH drops anything still being spoken, so a second tap starts over.
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "main_screen");
        }
    }

    private void showLanguages() {
        ((TextView) findViewById(R.id.tv_lang_from)).setText(from[0]);
        ((TextView) findViewById(R.id.tv_lang_to)).setText(to[0]);
    }

    /**
     * Reads side plus each suffix, e.g. lang_from, lang_from_code, lang_from_code_support and
     * lang_from_meaning. Only the short code decides: if it is empty the whole fallback is used,
     * otherwise all four stored values, even when others are empty.
     */
    private String[] readLanguage(String side, String[] fallback) {
        String[] language = new String[LANGUAGE_KEYS.length];
        for (int i = 0; i < language.length; i++) {
            language[i] = LanguageUtils.getString(this, side + LANGUAGE_KEYS[i]);
        }
        return language[2].isEmpty() ? fallback : language;
    }

    private void saveLanguage(String side, String[] language) {
        // Writes the four values under the same keys readLanguage reads.
        for (int i = 0; i < language.length; i++) {
            LanguageUtils.putString(this, side + LANGUAGE_KEYS[i], language[i]);
        }
    }

    /** The language with this short code, or one named by its codes when the list lacks it. */
    private static String[] languageOf(String shortCode, String code) {
        // The first language whose short code matches wins, and it supplies the name, full code
        // and own name.
        for (LanguageModel language : LanguageUtils.defaultLanguages) {
            if (language.getSupportedLangCode().equals(shortCode)) {
                return new String[]{language.getLanguageName(), language.getLanguageCode(), shortCode, language.getLanguageMeaning()};
            }
        }
        // Without a match, the short code is shown as both the name and the own name, and the
        // entity's full code is kept.
        return new String[]{shortCode, code, shortCode, shortCode};
    }

    /** Each icon-only button's word (given in pairs: icon, word) shows and hides with it. */
    private void labelsFollowIcons(int... pairs) {
        // A global layout listener runs on every layout of the window, so the labels follow icons
        // that other code shows or hides; it is never removed.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            for (int i = 0; i < pairs.length; i += 2) {
                findViewById(pairs[i + 1]).setVisibility(findViewById(pairs[i]).getVisibility());
            }
        });
    }
}
