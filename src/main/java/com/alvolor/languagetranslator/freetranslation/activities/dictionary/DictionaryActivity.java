/*
 * Runs a word-lookup screen whose helpers (the text watcher, the search listener and the language
 * presenter) are given the activity and write back into its public state. showMeanings rebuilds
 * the meanings area from scratch for each answer. It inflates a row for every meaning and every
 * definition, and merges synonyms from both levels into one list without repeats for the synonyms
 * adapter. speak and speechEnded manage four flags that record whether speech is running and which
 * kind of part it came from. The utterance listener resets those flags when speech finishes or
 * fails.
 */
package com.alvolor.languagetranslator.freetranslation.activities.dictionary;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.models.dictionaryModel.Definition;
import com.alvolor.languagetranslator.freetranslation.models.dictionaryModel.Meaning;

import app.dictionary.adapter.SynonymsAdapter;
import app.dictionary.ui.DictionaryPresenter;
import app.dictionary.ui.DictionarySearchListener;
import app.dictionary.ui.SearchTextWatcher;
import app.dictionary.ui.TtsUnavailableRunnable;
import app.dictionary.ui.TtsUnavailableTask;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

/**
 * Looks a word up in the dictionary. The field's search action runs the lookup
 * (DictionarySearchListener), the answer fills the screen (DictionaryCallback, showMeanings), the
 * language panel (DictionaryPresenter) sets the lookup language, and the word, a meaning or an
 * example can be spoken.
 */
public class DictionaryActivity extends AppCompatActivity implements DictionaryPresenter.LanguageCallback {
    /**
     * Part kinds passed to speak; each selects which flag is set and which one a repeated tap is
     * matched against.
     */
    private static final int WORD = 0;
    private static final int MEANING = 1;
    private static final int EXAMPLE = 2;

    public boolean hasInput;
    public boolean isWordSpoken;
    public boolean isMeaningSpoken;
    public boolean isExampleSpoken;
    public boolean isSpeaking;
    public TextToSpeech mTts;
    /**
     * Set by onLanguageSelected and read by speak as the language tag for the engine.
     */
    public String selectedLangCode;
    /**
     * The text spoken by the word's speak button.
     */
    public String currentWord;

    private final SynonymsAdapter synonymsAdapter = new SynonymsAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dictionary);
        EditText input = findViewById(R.id.et_input_dictionary);
        input.addTextChangedListener(new SearchTextWatcher(this));
        input.setOnEditorActionListener(new DictionarySearchListener(this));
        findViewById(R.id.iv_clear_input_dictionary).setOnClickListener(v -> input.setText(""));
        RecyclerView synonyms = findViewById(R.id.rv_synonyms);
        synonyms.setLayoutManager(new LinearLayoutManager(this));
        synonyms.setAdapter(synonymsAdapter);
        findViewById(R.id.tv_speak_word).setOnClickListener(v -> speak(currentWord, WORD));
        DictionaryPresenter presenter = new DictionaryPresenter(this, this);
        // The language label opens the presenter's panel; the choice comes back through
        // onLanguageSelected.
        findViewById(R.id.tv_lang_dictionary).setOnClickListener(v -> presenter.showPanel(true, true));
        // An engine that fails to start makes speak() fail, which shows the error then.
        mTts = new TextToSpeech(this, status -> {
        });
        // onDone and onError run on a TTS thread. Only the flag reset happens there; the error
        // message is posted to the UI thread.
        mTts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                speechEnded();
            }

            @Override
            public void onError(String utteranceId) {
                speechEnded();
                runOnUiThread(new TtsUnavailableTask(DictionaryActivity.this));
            }
        });
    }

    @Override
    public void onLanguageSelected(String langName, String langCode) {
        selectedLangCode = langCode;
        ((TextView) findViewById(R.id.tv_lang_dictionary)).setText(langName);
    }

    /** Shows each meaning with its definitions and examples, and the synonyms they give. */
    public static void showMeanings(DictionaryActivity activity, List<Meaning> meanings) {
        LinearLayout list = activity.findViewById(R.id.layout_meanings);
        // Earlier rows are removed, so each answer replaces the previous one instead of adding to
        // it.
        list.removeAllViews();
        LayoutInflater inflater = activity.getLayoutInflater();
        // The set drops repeated synonyms and keeps first-seen order. For example, meaning
        // synonyms [big, large] and definition synonyms [large, huge] give big, large, huge.
        LinkedHashSet<String> synonyms = new LinkedHashSet<>();
        for (Meaning meaning : meanings) {
            // Inflated against the list for layout parameters but not attached; it is added only
            // once filled.
            View meaningRow = inflater.inflate(R.layout.li_meaning, list, false);
            ((TextView) meaningRow.findViewById(R.id.tv_part_of_speech)).setText(meaning.getPartOfSpeech());
            LinearLayout definitions = meaningRow.findViewById(R.id.layout_definitions);
            if (meaning.getSynonyms() != null) {
                synonyms.addAll(meaning.getSynonyms());
            }
            // A null definitions list is treated as empty, so the meaning still shows its part of
            // speech.
            List<Definition> given = meaning.getDefinitions() == null ? new ArrayList<>() : meaning.getDefinitions();
            for (Definition definition : given) {
                View row = inflater.inflate(R.layout.li_definition, definitions, false);
                ((TextView) row.findViewById(R.id.tv_definition)).setText(definition.getDefinition());
                row.findViewById(R.id.tv_speak_meaning).setOnClickListener(v -> activity.speak(definition.getDefinition(), MEANING));
                // Without an example the whole example block is hidden and no example speak
                // listener is set.
                if (definition.getExample() == null) {
                    row.findViewById(R.id.layout_example).setVisibility(View.GONE);
                } else {
                    ((TextView) row.findViewById(R.id.tv_example)).setText(definition.getExample());
                    row.findViewById(R.id.tv_speak_example).setOnClickListener(v -> activity.speak(definition.getExample(), EXAMPLE));
                }
                if (definition.getSynonyms() != null) {
                    synonyms.addAll(definition.getSynonyms());
                }
                definitions.addView(row);
            }
            list.addView(meaningRow);
        }
        // The adapter gets a new list built from the set and then a full refresh; the synonyms
        // block is hidden when none were found.
        activity.synonymsAdapter.items = new ArrayList<>(synonyms);
        activity.synonymsAdapter.notifyDataSetChanged();
        activity.findViewById(R.id.layout_synonyms).setVisibility(synonyms.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Speaks one part of the entry in the lookup language. While speech runs, a tap on the part
     * being spoken stops it, and a tap on another part speaks that one instead.
     */
    private void speak(String text, int part) {
        // samePart is computed before stopping, because speechEnded clears the flags. For example,
        // with a meaning playing, a second meaning tap stops it and returns; an example tap stops
        // it and then speaks the example.
        boolean samePart = isSpeaking && (part == WORD ? isWordSpoken : part == MEANING ? isMeaningSpoken : isExampleSpoken);
        if (isSpeaking) {
            mTts.stop();
            speechEnded();
        }
        if (samePart) {
            return;
        }
        // setLanguage returns a negative code for a missing or unsupported language. That, or a
        // refused speak, shows the unavailable message and leaves every flag cleared.
        if (mTts.setLanguage(Locale.forLanguageTag(selectedLangCode)) < 0
                || mTts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "dictionary") != TextToSpeech.SUCCESS) {
            new TtsUnavailableRunnable(this).run();
            return;
        }
        // The flags are set only after the engine accepts, and exactly one part flag is true.
        isSpeaking = true;
        isWordSpoken = part == WORD;
        isMeaningSpoken = part == MEANING;
        isExampleSpoken = part == EXAMPLE;
    }

    /**
     * Called on a stop, on completion and on error, returning all four flags to idle.
     */
    private void speechEnded() {
        isSpeaking = false;
        isWordSpoken = false;
        isMeaningSpoken = false;
        isExampleSpoken = false;
    }

    @Override
    protected void onDestroy() {
        // Releases the engine before the activity goes.
        mTts.shutdown();
        super.onDestroy();
    }
}
