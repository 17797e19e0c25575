/*
 * Builds a ClipBoardViewModel on the application context, so a Translator holds no activity
 * reference. Each translate call passes a Kotlin lambda that maps a null translation to onError
 * and any other string to onSuccess.
 */
package app.translator;

import android.app.Application;
import android.content.Context;

import app.clipboard.viewmodel.ClipBoardViewModel;

import kotlin.Unit;

/**
 * Translates text with the clipboard view model's request and calls back on the main thread.
 */
public final class Translator {
    private final ClipBoardViewModel viewModel;

    public Translator(Context context) {
        viewModel = new ClipBoardViewModel((Application) context.getApplicationContext());
    }

    /** from and to are the short language codes, e.g. "en" and "fr". */
    public void translate(String text, String from, String to, TranslationCallback callback) {
        viewModel.translateWord(from, to, text, translation -> {
            if (translation == null) {
                callback.onError();
            } else {
                callback.onSuccess(translation);
            }
            // The lambda implements a Kotlin function returning Unit, so it must return
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        });
    }

    public interface TranslationCallback {
        void onSuccess(String translation);

        void onError();
    }
}
