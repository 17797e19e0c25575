package com.alvolor.languagetranslator.freetranslation.activities.details;

import androidx.appcompat.app.AppCompatActivity;

/** Shows one stored translation. */
public class HistoryDetailActivity extends AppCompatActivity {
}
