package com.alvolor.languagetranslator.freetranslation.activities.historyBookmark;

import androidx.appcompat.app.AppCompatActivity;

/** Lists the favourite translations. */
public class BookmarkActivity extends AppCompatActivity {
}
