package com.alvolor.languagetranslator.freetranslation.activities;

import androidx.appcompat.app.AppCompatActivity;

/** Shows a text on the whole screen. */
public class FullScreenActivity extends AppCompatActivity {
}
