/*
 * Background job that inserts one translation entity through the DAO of the database held by a
 * HistoryViewModel. HistoryViewModel.insertHistoryTranslation launches it in the view model's
 * scope on the IO dispatcher. create makes a copy bound to the completion, and invokeSuspend then
 * runs the body. The body never suspends and always returns Unit, whether or not the insert took
 * place.
 */
package app.history.viewmodel;

import app.database.dao.TranslationDao;
import app.database.dao.TranslationDaoImpl;
import app.translation.model.TranslationEntity;
import app.resources.callbacks.AppUtils;

import com.alvolor.languagetranslator.freetranslation.database.TranslationDb;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

// Coroutine body that stores a translation in the history table
@DebugMetadata(c = "com.alvolor.languagetranslator.freetranslation.activities.mainScreen.viewModel.MainViewModel$insertHistoryTranslation$1", f = "MainViewModel.kt", l = {}, m = "invokeSuspend")
public final class InsertHistoryJob extends SuspendLambda implements Function2<Object, Object, Object> {
    // Supplies the database, which is read when the job runs, not when it is built.
    public final HistoryViewModel viewModel;
    public final TranslationEntity translation;

    @Override
    public Object invoke(Object p1, Object p2) {
        // Runs the insert right away on the calling thread and returns Unit, without going through
        // create; the scope argument is not used.
        CoroutineScope scope = (CoroutineScope) p1;
        Continuation continuation = (Continuation) p2;
        HistoryViewModel historyViewModel = this.viewModel;
        TranslationEntity translationEntity = this.translation;
        if (continuation != null) {
            continuation.getContext();
        }
        Unit unit = Unit.INSTANCE;
        AppUtils.throwOnFailure(unit);
        TranslationDb translationDb = historyViewModel.database;
        // A null database or a null DAO skips the insert and still finishes normally, so nothing
        // is stored and no error reaches the caller.
        if (translationDb != null) {
            TranslationDao translationDao = translationDb.getTranslationDao();
            if (translationDao != null) {
                ((TranslationDaoImpl) translationDao).insert(translationEntity);
            }
        }
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // The incoming result goes through AppUtils.throwOnFailure before any database work
        // starts.
        AppUtils.throwOnFailure($result);
        TranslationDb translationDb = this.viewModel.database;
        // Same null handling as invoke: a missing database or DAO means the entity is never
        // written.
        if (translationDb != null) {
            TranslationDao translationDao = translationDb.getTranslationDao();
            if (translationDao != null) {
                TranslationEntity translationEntity = this.translation;
                ((TranslationDaoImpl) translationDao).insert(translationEntity);
            }
        }
        return Unit.INSTANCE;
    }

    // Arity 2 matches Function2, which takes a scope plus a continuation. The continuation is the
    // completion resumed when the body ends, and it may be null.
    public InsertHistoryJob(HistoryViewModel historyViewModel, TranslationEntity translationEntity, Continuation<? super InsertHistoryJob> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = historyViewModel;
        this.translation = translationEntity;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The value argument is ignored. Each start gets its own instance carrying the same view
        // model and entity.
        return (Continuation<Unit>) (Continuation) new InsertHistoryJob(this.viewModel, this.translation, (Continuation) completion);
    }
}
