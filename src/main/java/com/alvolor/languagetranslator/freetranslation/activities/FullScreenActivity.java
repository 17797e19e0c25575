/*
 * Reads its text from the launching intent once in onCreate and binds the close button to a
 * FullScreenClickListener built with this activity. Nothing is saved, so a recreated activity
 * reads the same intent again.
 */
package com.alvolor.languagetranslator.freetranslation.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alvolor.language.all.speech.text.gpt.R;

import app.resources.callbacks.FullScreenClickListener;

/** Shows the text given under "translation" on the whole screen; the close button finishes. */
public class FullScreenActivity extends AppCompatActivity {
    public static final int defaultValue = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen);
        ((TextView) findViewById(R.id.tv_full_screen)).setText(getIntent().getStringExtra("translation"));
        findViewById(R.id.btn_close_full_screen).setOnClickListener(new FullScreenClickListener(this));
    }
}
