/*
 * Collects the text to translate, typed or spoken, and returns it to the caller. onCreate fills
 * the input from the input_text extra and posts three runnables to the input, so they run once the
 * view is attached. The single action button either sends the trimmed text back with RESULT_OK or,
 * when the input is empty, starts speech recognition; its first result fills the input, ready for
 * a second tap to send. The pro dialog is built on demand and held in a public field.
 */
package com.alvolor.languagetranslator.freetranslation.activities.translate;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;

import androidx.appcompat.app.AppCompatActivity;

import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.views.NestedEditText;

import java.util.ArrayList;

import app.helpers.LanguageUtils;
import app.translate.ui.BackClickListener;
import app.translate.ui.DismissDialogListener;
import app.translate.ui.DismissDialogOnClickListener;
import app.translate.ui.FocusInputRunnable;
import app.translate.ui.InputTextWatcher;
import app.translate.ui.ProIconRunnable;
import app.translate.ui.ShowMicRunnable;
import app.util.Utils;

/**
 * The text-entry screen: typed or spoken text goes back to the caller that started it for
 * REQUEST_CODE, under "input_text" (which may also hand in text to start from).
 */
public class TranslateActivity extends AppCompatActivity {
    /**
     * The caller's request code; the reply carries input_text.
     */
    public static final int REQUEST_CODE = 13;
    /**
     * MainActivity uses the same value; each activity receives only the results it asked for.
     */
    private static final int REQUEST_SPEECH = 2;

    /**
     * Replaced on each showProDialog call; the dismiss listeners are given this activity.
     */
    public Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translate);
        NestedEditText input = findViewById(R.id.et_input);
        input.addTextChangedListener(new InputTextWatcher(this));
        // A missing extra passes null, which leaves the input empty.
        input.setText(getIntent().getStringExtra("input_text"));
        input.post(new FocusInputRunnable(this));
        input.post(new ProIconRunnable(this));
        input.post(new ShowMicRunnable(this));
        findViewById(R.id.iv_back_translate).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.iv_clear_input).setOnClickListener(v -> input.setText(""));
        findViewById(R.id.iv_mic_controller).setOnClickListener(v -> sendOrListen());
        findViewById(R.id.tv_pro_translate).setOnClickListener(v -> showProDialog());
        // The clear button's word shows and hides with it.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(() ->
                findViewById(R.id.tv_clear_label_translate).setVisibility(findViewById(R.id.iv_clear_input).getVisibility()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful recognition with at least one result changes the input; a cancel
        // leaves the typed text.
        if (requestCode == REQUEST_SPEECH && resultCode == RESULT_OK && data != null) {
            ArrayList<String> heard = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (heard != null && !heard.isEmpty()) {
                NestedEditText input = findViewById(R.id.et_input);
                input.setText(heard.get(0));
                input.setSelection(input.length());
            }
        }
    }

    /** With text typed, the arrow sends it back; with none, the mic listens. */
    private void sendOrListen() {
        String text = Utils.getTrimmedText(findViewById(R.id.et_input));
        if (!text.isEmpty()) {
            // The text sent back is trimmed, so spaces at either end are dropped.
            setResult(RESULT_OK, new Intent().putExtra("input_text", text));
            finish();
            return;
        }
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // The stored full source code sets the recognition language; when it is empty the extra is
        // left out, and the recognizer uses its default language.
        String language = LanguageUtils.getString(this, "lang_from_code");
        if (!language.isEmpty()) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, language);
        }
        try {
            startActivityForResult(intent, REQUEST_SPEECH);
        } catch (ActivityNotFoundException e) {
            LanguageUtils.showToast(this, getString(R.string.speech_not_supported));
        }
    }

    private void showProDialog() {
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_translate_pro);
        dialog.findViewById(R.id.btn_ok_pro).setOnClickListener(new DismissDialogListener(this));
        dialog.findViewById(R.id.btn_close_pro).setOnClickListener(new DismissDialogOnClickListener(this));
        dialog.show();
    }
}
