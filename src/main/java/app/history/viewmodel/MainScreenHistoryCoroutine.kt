/*
 * Fetches an observable recent-translations query off the caller's context and hands it to a
 * callback on the main thread.
 */
package app.history.viewmodel

import androidx.lifecycle.LiveData
import app.translation.model.TranslationEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HistoryViewModel.getMainScreenHistory(onResult: (LiveData<List<TranslationEntity>>) -> Unit){
    // The ten most recent translations, newest first
    val observableTranslations = database!!.translationDao.loadRecentTranslations(10)
    // LiveData observers must be attached on the main thread, so the callback is invoked there.
    withContext(Dispatchers.Main){
        onResult(observableTranslations)
    }
}
