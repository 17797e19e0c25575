/*
 * Parses a countries JSON asset with Gson, stores it in a shared holder and passes it to a
 * callback on the main thread.
 */
package app.resources.callbacks

import com.google.gson.Gson
import com.alvolor.languagetranslator.freetranslation.activities.SplashActivity
import com.alvolor.languagetranslator.freetranslation.models.countriesData.Countries
import kotlin.jvm.internal.Ref
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SplashLocationLoader(
    private val countriesHolder: Ref.ObjectRef<Countries?>,
    private val activity: SplashActivity,
    private val fileName: String,
    private val onLoaded: (Countries) -> Unit,
) {
    suspend fun load() {
        // runCatching turns a missing asset or bad JSON into null, leaving null in the holder and
        // skipping onLoaded instead of throwing.
        countriesHolder.element = runCatching {
            val gson = Gson()
            InputStreamReader(activity.assets.open(fileName)).use { reader ->
                gson.fromJson<Countries>(reader, Countries::class.java)
            }
        }.getOrNull()

        withContext(Dispatchers.Main) {
            countriesHolder.element?.let(onLoaded)
        }
    }
}
