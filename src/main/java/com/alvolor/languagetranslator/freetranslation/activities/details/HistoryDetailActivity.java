/*
 * Displays one stored translation received as a parcel. Its fields are copied into public state
 * that the click listeners and runnables, each given the activity, act on. onCreate fills the
 * views and wires the listeners, then creates the TextToSpeech engine with the activity as its
 * init listener. onInit, called later, attaches the progress listener that clears isSpeaking when
 * an utterance finishes or fails. speak and copyText are the shared operations those listeners
 * call, and getViewModel builds the view model on first use.
 */
package com.alvolor.languagetranslator.freetranslation.activities.details;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.alvolor.language.all.speech.text.gpt.R;

import java.util.Locale;

import app.helpers.LanguageUtils;
import app.history.ui.BackClickListener;
import app.history.ui.DeviceTtsErrorFallbackRunnable;
import app.history.ui.DeviceTtsErrorRunnable;
import app.history.ui.FavoriteClickListener;
import app.history.ui.HistoryCrownRunnable;
import app.history.ui.InputClickListener;
import app.history.ui.InputSpeechClickListener;
import app.history.ui.MoreMenuClickListener;
import app.history.ui.OutputSpeechClickListener;
import app.translation.model.TranslationEntity;
import app.translation.viewmodel.LanguageViewModel;

/**
 * Shows one stored translation, given under "detail_object": its favourite flag is toggled and
 * saved, either text is spoken, the input is copied, and a menu copies, enlarges or shares the
 * output.
 */
public class HistoryDetailActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {
    public static final int CLASS_INIT = 0;
    public boolean isFavorite;
    public String uniqueId;
    public Integer historyId;
    public boolean isInputTtsSupported;
    public boolean isOutputTtsSupported;
    /** Set while an utterance plays, so the next speak tap stops it. */
    public boolean isSpeaking;
    public TextToSpeech textToSpeech;
    public String inputText;
    public String inputLanguage;
    public String outputText;
    public String outputLanguage;
    private LanguageViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_detail);
        // Expects a TranslationEntity parcel under "detail_object". Its fields are copied once
        // here, and the rest of the activity reads only these copies.
        TranslationEntity entity = getIntent().getParcelableExtra("detail_object");
        uniqueId = entity.uniqueId;
        historyId = entity.id;
        isFavorite = entity.favorite;
        inputText = entity.inputText;
        inputLanguage = entity.inputLanguage;
        outputText = entity.outputText;
        outputLanguage = entity.outputLanguage;
        // Whether each side can be spoken is worked out once, from the stored language values.
        isInputTtsSupported = LanguageUtils.isSpeakableLanguage(inputLanguage);
        isOutputTtsSupported = LanguageUtils.isSpeakableLanguage(outputLanguage);
        ((TextView) findViewById(R.id.tv_history_input_word)).setText(inputText);
        ((TextView) findViewById(R.id.tv_history_output_word)).setText(outputText);
        ((ImageView) findViewById(R.id.iv_toggle_favorite_history)).setImageResource(isFavorite ? R.drawable.ic_favorite : R.drawable.ic_un_favorite);
        findViewById(R.id.btn_back_detail).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.iv_toggle_favorite_history).setOnClickListener(new FavoriteClickListener(this));
        findViewById(R.id.btn_speak_input_detail).setOnClickListener(new InputSpeechClickListener(this));
        findViewById(R.id.btn_speak_output_detail).setOnClickListener(new OutputSpeechClickListener(this));
        findViewById(R.id.btn_copy_input_detail).setOnClickListener(new InputClickListener(this));
        findViewById(R.id.btn_more_detail).setOnClickListener(new MoreMenuClickListener(this));
        // runOnUiThread from onCreate, which is already on the main thread, runs the runnable at
        // once.
        runOnUiThread(new HistoryCrownRunnable(this));
        // Created after the views and fields are ready; the engine reports its startup result to
        // onInit.
        textToSpeech = new TextToSpeech(this, this);
    }

    /** Once the engine is ready, it reports when an utterance ends or fails. */
    @Override
    public void onInit(int status) {
        // On failure no progress listener is attached.
        if (status != TextToSpeech.SUCCESS) {
            return;
        }
        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                // Progress callbacks arrive on a TTS thread. Only the flag is written there; UI
                // work goes through runOnUiThread.
                isSpeaking = false;
            }

            @Override
            public void onError(String utteranceId) {
                isSpeaking = false;
                // The one-argument and two-argument error callbacks each post their own runnable,
                // and both clear the flag first.
                runOnUiThread(new DeviceTtsErrorRunnable(HistoryDetailActivity.this));
            }

            @Override
            public void onError(String utteranceId, int errorCode) {
                isSpeaking = false;
                runOnUiThread(new DeviceTtsErrorFallbackRunnable(HistoryDetailActivity.this));
            }
        });
    }

    /** Speaks the text in the language with this short code ("en"). */
    public void speak(String text, String languageCode) {
        textToSpeech.setLanguage(new Locale(languageCode));
        // isSpeaking becomes true only when the engine accepts the request; a refused request
        // leaves it false. QUEUE_FLUSH drops anything still playing.
        isSpeaking = textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "UniqueID") == TextToSpeech.SUCCESS;
    }

    /** Puts the text on the clipboard, marked as copied inside the app for the clipboard service. */
    public void copyText(String text) {
        // The flag is stored before the clip is set.
        LanguageUtils.putBoolean(this, "is_from_app", true);
        ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Source Text", text));
        LanguageUtils.showToast(this, getString(R.string.history_text_copied));
    }

    public LanguageViewModel getViewModel() {
        // Built on the first call and reused afterwards; the provider scopes it to this activity.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(LanguageViewModel.class);
        }
        return viewModel;
    }

    @Override
    protected void onDestroy() {
        // Releases the engine before the activity goes.
        textToSpeech.shutdown();
        super.onDestroy();
    }
}
