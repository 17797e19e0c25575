package com.google.mlkit.showcase.translate;

import android.os.Bundle;

import c.b.c.i_2;
import c.p.b.a0;
import c.p.b.d_2;

import com.alvolor.language.all.speech.text.gpt.R;

import d.d.f.d.a.b.s;

public final class ImageTranslateActivity extends i_2 {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_translateshowcase_activity);
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing fragment, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            a0 fragmentManager = getSupportFragmentManager();
            d_2 ft = new d_2(fragmentManager);
            ft.c(
                            R.id.container,
                            new s(),
                    null,
                            2);
            if (ft.g) {
                throw new IllegalStateException("This transaction is already being added to the back stack");
            }
            ft.p.B(ft, false);
        }
    }
}
