package com.alvolor.languagetranslator.freetranslation.activities.historyBookmark;

import androidx.appcompat.app.AppCompatActivity;

/** Lists every stored translation. */
public class HistoryActivity extends AppCompatActivity {
}
