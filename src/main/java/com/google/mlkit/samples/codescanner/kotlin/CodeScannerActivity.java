/*
 * Screen with a scan start button and a result text view. It fills a native ad slot, preloads an
 * interstitial ad and keeps a manual-input flag across activity recreation through the saved-state
 * bundle.
 */
package com.google.mlkit.samples.codescanner.kotlin;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alvolor.language.all.speech.text.gpt.R;

import app.ads.AdHelper;

import kotlin.jvm.internal.Intrinsics;

public final class CodeScannerActivity extends AppCompatActivity {

    public TextView resultView;
    public boolean allowManualInput = true;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_code_scanner);
        resultView = findViewById(R.id.barcode_result_view);

        // ads
        View nativeContainer = findViewById(R.id.native_container);
        // The cast below requires native_container to be a ViewGroup in the layout, or it throws
        // ClassCastException.
        Intrinsics.checkNotNullExpressionValue(nativeContainer, "findViewById(R.id.native_container)");
        AdHelper.loadNativeAd(this, (ViewGroup) nativeContainer, new AdHelper.AdsListener() {
            // Both callbacks are empty, so nothing on this screen reacts to the native ad loading
            // or failing.
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure() {
            }
        });

        Button startButton = findViewById(R.id.start);
        // The click handler gets this activity as its only argument.
        startButton.setOnClickListener(new ScanStartListener(this));

        // Ads
        AdHelper.loadInterstitialAd(this, new AdHelper.AdsListener() {
            // The interstitial's callbacks are empty as well, so its load result is ignored here.
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure() {
            }
        });
    }


    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(savedInstanceState, "savedInstanceState");
        super.onRestoreInstanceState(savedInstanceState);
        // Read after super. The key must match the one written in onSaveInstanceState, and a
        // missing key reads as false, not the field's initial true.
        allowManualInput = savedInstanceState.getBoolean("allow_manual_input");
    }


    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(savedInstanceState, "savedInstanceState");
        // Written before super so the flag is in the bundle the framework saves.
        savedInstanceState.putBoolean("allow_manual_input", allowManualInput);
        super.onSaveInstanceState(savedInstanceState);
    }
}
