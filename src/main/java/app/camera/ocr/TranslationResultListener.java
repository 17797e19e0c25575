/*
 * Translator callback for OcrActivity that hands both outcomes to the UI thread: an error posts
 * OcrRefreshTask on the presenter, and a success posts TranslationSaveTask with the translated
 * text and the original text.
 */
package app.camera.ocr;

import android.app.Activity;

import app.translator.Translator;
import com.alvolor.languagetranslator.freetranslation.activities.camera.OcrActivity;

public class TranslationResultListener implements Translator.TranslationCallback {
    public final OcrActivity activity;
    public final String text;

    public TranslationResultListener(OcrActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onError() {
        activity.runOnUiThread(new OcrRefreshTask(activity.presenter));
    }

    @Override
    public void onSuccess(String translatedText) {
        Activity hostActivity = this.activity;
        hostActivity.runOnUiThread(new TranslationSaveTask(activity.presenter, translatedText, text));
    }
}
