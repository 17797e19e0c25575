package com.alvolor.languagetranslator.freetranslation.activities.mainScreen;

import androidx.appcompat.app.AppCompatActivity;

/** The translation screen. */
public class MainActivity extends AppCompatActivity {
}
