/*
 * Hosts LiveTranslationFragment in the layout's container.
 */
package com.google.mlkit.showcase.translate;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alvolor.language.all.speech.text.gpt.R;

public final class ImageTranslateActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_translateshowcase_activity);
        // Only on first creation: after recreation the fragment manager restores the fragment
        // itself, so adding it again would stack a second copy. commitNow attaches it
        // synchronously.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(
                            R.id.container,
                            new LiveTranslationFragment())
                    .commitNow();
        }
    }
}
