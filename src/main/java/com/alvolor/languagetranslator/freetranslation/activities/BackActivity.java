/*
 * Inflates activity_back and binds btn_exit to a BackClickListener built with this activity, so
 * the listener acts on this screen; the activity keeps no state of its own.
 */
package com.alvolor.languagetranslator.freetranslation.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alvolor.language.all.speech.text.gpt.R;

import app.resources.callbacks.BackClickListener;

/** The exit screen that Back on Home opens: its exit button leaves the app for the launcher. */
public final class BackActivity extends AppCompatActivity {
    public static final int defaultValue = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back);
        findViewById(R.id.btn_exit).setOnClickListener(new BackClickListener(this));
    }
}
