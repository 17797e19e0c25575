/*
 * Parses a countries JSON asset with Gson for SplashNewActivity, keeps it in a shared holder and
 * hands it to a callback on the main thread.
 */
package app.resources.callbacks

import com.google.gson.Gson
import com.alvolor.languagetranslator.freetranslation.activities.SplashNewActivity
import com.alvolor.languagetranslator.freetranslation.models.countriesData.Countries
import kotlin.jvm.internal.Ref
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SplashNewLocationLoader(
    private val countriesHolder: Ref.ObjectRef<Countries?>,
    private val activity: SplashNewActivity,
    private val fileName: String,
    private val onLoaded: (Countries) -> Unit,
) {
    suspend fun load() {
        // Any failure while opening or parsing the asset yields null, so the holder is cleared and
        // onLoaded is never called.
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
