/*
 * Starts the Google code scanner from a button and reports the outcome in the activity's result
 * view. Each click reads the activity's allowManualInput flag and resultView, so both must be set
 * before the button can be pressed. Each outcome, whether a scanned code, a cancel or an error,
 * replaces the view's text.
 */
package com.google.mlkit.samples.codescanner.kotlin;

import android.view.View;

import com.alvolor.language.all.speech.text.gpt.R;
import com.google.mlkit.vision.codescanner.GmsBarcodeScannerOptions;
import com.google.mlkit.vision.codescanner.GmsBarcodeScanning;

/**
 * The code scanner's start button: starts the Google code scanner (with manual input when the
 * screen allows it) and writes the scanned code, the cancel or the failure into the result view.
 */
public final class ScanStartListener implements View.OnClickListener {
    public final CodeScannerActivity activity;

    public ScanStartListener(CodeScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        GmsBarcodeScannerOptions.Builder options = new GmsBarcodeScannerOptions.Builder();
        // Manual input is added only when the flag is set; otherwise the builder keeps its default
        // options.
        if (activity.allowManualInput) {
            options.allowManualInput();
        }
        // The scan Task's listeners are added without an executor, so they run on the main thread
        // and can set the view's text directly.
        GmsBarcodeScanning.getClient(activity, options.build()).startScan()
                .addOnSuccessListener(barcode -> activity.resultView.setText(activity.getString(
                        R.string.scan_result, barcode.getRawValue(), barcode.getFormat(), barcode.getValueType())))
                .addOnCanceledListener(() -> activity.resultView.setText(R.string.scan_cancelled))
                .addOnFailureListener(e -> activity.resultView.setText(activity.getString(R.string.scan_failed, e.getMessage())));
    }
}
