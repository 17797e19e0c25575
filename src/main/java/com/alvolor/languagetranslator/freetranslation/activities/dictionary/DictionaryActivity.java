package com.alvolor.languagetranslator.freetranslation.activities.dictionary;

import androidx.appcompat.app.AppCompatActivity;

/** Looks a word up in the dictionary. */
public class DictionaryActivity extends AppCompatActivity {
}
