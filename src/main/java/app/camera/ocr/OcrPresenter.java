/*
 * Runs the OCR screen's steps in order: recognizeText hands the captured bitmap to OcrViewModel,
 * readText recognizes the text of the cropped bitmap, and translate fills the result panel and
 * starts the translation. All three work on fields of the one OcrActivity, whose language codes
 * and source name must be set before readText or translate runs.
 */
package app.camera.ocr;

import android.graphics.Bitmap;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.alvolor.languagetranslator.freetranslation.activities.camera.OcrActivity;

import app.language.recognition.CameraViewModel;
import app.language.recognition.OcrViewModel;
import app.resources.callbacks.AppUtils;
import app.translator.Translator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

/**
 * OcrActivity's steps after a capture: prepares the picture, reads its text (ML Kit, through
 * CameraViewModel's language check) and translates it; TranslationResultListener shows and saves
 * the translation.
 */
public final class OcrPresenter {
    public final OcrActivity activity;
    public final OcrViewModel viewModel;

    public OcrPresenter(OcrActivity activity) {
        this.activity = activity;
        // The provider is scoped to the activity, so the same OcrViewModel instance is returned
        // across configuration changes of that activity.
        this.viewModel = new ViewModelProvider(activity).get(OcrViewModel.class);
    }

    /** Scales and compresses a captured picture off the main thread and hands it to the callback. */
    public void recognizeText(Bitmap bitmap, Function1 callback) {
        viewModel.decodeBitMap(bitmap, callback);
    }

    /** Reads the text of the cropped picture; text in the source language is translated. */
    public void readText(Bitmap bitmap) {
        CameraViewModel recognizer = (CameraViewModel) AppUtils.getViewModel(activity, Reflection.getOrCreateKotlinClass(CameraViewModel.class), null, null);
        recognizer.recognizeText(activity, bitmap, activity.sourceLangCode, text -> {
            translate(text);
            // The callback is a Kotlin Function1, so the lambda has to return Unit.
            return Unit.INSTANCE;
        });
    }

    /** Shows the text and translates it from the source to the target language. */
    public void translate(String text) {
        activity.ocrEnabled = true;
        activity.inputText.setText(text);
        activity.resultSrcLang.setText(activity.sourceLangName);
        activity.resultView.setVisibility(View.VISIBLE);
        // The panel and progress bar are shown before the request starts, so they are already
        // visible while the translation runs.
        activity.progressBarLayout.setVisibility(View.VISIBLE);
        new Translator(activity).translate(text, activity.sourceLangCode, activity.targetLangCode,
                new TranslationResultListener(activity, text));
    }
}
