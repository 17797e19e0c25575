package app.history.viewmodel;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.alvolor.languagetranslator.freetranslation.database.TranslationDb;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the translation database used by the history jobs. It is obtained once, when the view
 * model is built.
 */
public final class HistoryViewModel extends ViewModel {
    public TranslationDb database;

    public HistoryViewModel(Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        TranslationDb database = TranslationDb.getDatabase(context);
        this.database = database;
    }
}
