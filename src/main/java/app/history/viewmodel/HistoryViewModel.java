package app.history.viewmodel;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.translation.model.TranslationEntity;

import com.alvolor.languagetranslator.freetranslation.database.TranslationDb;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Holds the translation database used by the history jobs. It is obtained once, when the view
 * model is built. It is also the main screen's view model (the jobs' MainViewModel): it stores and
 * deletes history entries off the main thread.
 */
public final class HistoryViewModel extends ViewModel {
    public TranslationDb database;

    public HistoryViewModel(Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        TranslationDb database = TranslationDb.getDatabase(context);
        this.database = database;
    }

    /** Stores the entry through InsertHistoryJob on a background dispatcher. */
    public final void insertHistoryTranslation(TranslationEntity translation) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new InsertHistoryJob(this, translation, null));
    }

    /** Deletes the entry through DeleteHistoryItemJob on a background dispatcher. */
    public final void deleteHistoryItem(TranslationEntity translation) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new DeleteHistoryItemJob(this, translation, null));
    }
}
