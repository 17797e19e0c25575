package com.alvolor.languagetranslator.freetranslation.activities.conversation;

import androidx.appcompat.app.AppCompatActivity;

/** Two-speaker conversation translation. */
public class ConversationActivity extends AppCompatActivity {
}
