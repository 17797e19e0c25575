/*
 * Reads text from the live camera feed and shows it with its translation. onViewCreated builds a
 * Vision TextRecognizer whose processor joins the detected blocks and posts them to the main
 * thread. onResume starts a CameraSource that feeds frames to that recognizer, asking for the
 * camera permission first when needed; onPause stops the preview and onDestroyView releases the
 * recognizer. onTextDetected keeps the last shown text in shownText, which both skips repeated
 * readings and drops translations that arrive after newer text.
 */
package com.google.mlkit.showcase.translate;

import android.Manifest;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.activities.camera.utils.CameraSourcePreview;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;

import app.helpers.LanguageUtils;
import app.translator.Translator;
import app.translator.core.main.feature.camera.source.CameraSource;

import java.io.IOException;

/**
 * The live-translation screen: the camera preview, the text the Vision recognizer reads in it, and
 * that text translated into the stored target language.
 */
public final class LiveTranslationFragment extends Fragment {
    private CameraSourcePreview preview;
    private TextView sourceText;
    private TextView translatedText;
    private TextRecognizer recognizer;
    /**
     * Starts empty so the first non-empty reading always differs; empty readings are rejected
     * anyway, so a frame with no text never clears the screen.
     */
    private String shownText = "";
    /**
     * Registered as a field initializer because launchers must be registered before the fragment
     * is created. A grant starts the camera at once; a refusal leaves the preview idle until the
     * next onResume asks again.
     */
    private final ActivityResultLauncher<String> cameraPermission = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), granted -> {
                if (granted) {
                    startCamera();
                }
            });

    public LiveTranslationFragment() {
        super(R.layout.translateshowcase_fragment);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        preview = view.findViewById(R.id.live_preview);
        sourceText = view.findViewById(R.id.live_source_text);
        translatedText = view.findViewById(R.id.live_translated_text);
        recognizer = new TextRecognizer.Builder(requireContext()).build();
        recognizer.setProcessor(new Detector.Processor<TextBlock>() {
            @Override
            public void receiveDetections(Detector.Detections<TextBlock> detections) {
                SparseArray<TextBlock> blocks = detections.getDetectedItems();
                StringBuilder text = new StringBuilder();
                for (int i = 0; i < blocks.size(); i++) {
                    // Blocks are joined with newlines, e.g. blocks "STOP" and "NO ENTRY" give
                    // "STOP\nNO ENTRY".
                    text.append(i > 0 ? "\n" : "").append(blocks.valueAt(i).getValue());
                }
                // Posting through the preview moves onTextDetected onto the UI thread, where the
                // TextViews may be set.
                preview.post(() -> onTextDetected(text.toString()));
            }

            @Override
            public void release() {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (LanguageUtils.isPermissionGranted(requireContext(), Manifest.permission.CAMERA)) {
            startCamera();
        } else {
            cameraPermission.launch(Manifest.permission.CAMERA);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each onResume builds a new CameraSource, so stopping here keeps only one camera running
        // at a time.
        preview.stop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The recognizer is built in onViewCreated, so it is released together with the view.
        recognizer.release();
    }

    private void startCamera() {
        CameraSource cameraSource = new CameraSource();
        cameraSource.context = requireContext().getApplicationContext();
        cameraSource.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        cameraSource.requestedPreviewWidth = 1280;
        cameraSource.requestedPreviewHeight = 1024;
        // At two frames a second the recognizer runs, and translations can be requested, at most
        // about twice a second.
        cameraSource.requestedFps = 2.0f;
        cameraSource.focusMode = "continuous-picture";
        // The runnable is an inner class of this CameraSource, so it runs with this source's state
        // and hands frames to the recognizer.
        cameraSource.frameProcessor = cameraSource.new FrameProcessingRunnable(recognizer);
        try {
            preview.start(cameraSource, null);
        } catch (IOException | RuntimeException e) {
            // A camera that fails to open is only logged; the screen then shows no preview and no
            // text.
            Log.e("LiveTranslation", "Unable to start the camera", e);
        }
    }

    /** Shows newly read text and its translation; the same text again is not translated again. */
    public void onTextDetected(String text) {
        // isAdded matters because a posted text can arrive after the fragment has left its
        // activity, where requireContext would throw.
        if (text.isEmpty() || text.equals(shownText) || !isAdded()) {
            return;
        }
        shownText = text;
        sourceText.setText(text);
        // The source language is passed as "auto"; the target is the code stored under
        // lang_to_code_support.
        new Translator(requireContext()).translate(text, "auto", LanguageUtils.getString(requireContext(), "lang_to_code_support"),
                new Translator.TranslationCallback() {
                    @Override
                    public void onSuccess(String translation) {
                        // A reply for text that has since been replaced is dropped: if "A" is read
                        // and then "B", a late translation of "A" does not overwrite B's.
                        if (text.equals(shownText)) {
                            translatedText.setText(translation);
                        }
                    }

                    @Override
                    public void onError() {
                        if (text.equals(shownText)) {
                            translatedText.setText(R.string.live_translation_failed);
                        }
                    }
                });
    }
}
