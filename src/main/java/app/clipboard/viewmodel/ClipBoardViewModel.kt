/*
 * Translates text through an HTTP endpoint and delivers the result to a callback on the main
 * thread. translateWord starts a coroutine on the default dispatcher, which calls the blocking
 * translate and then switches to Main to deliver either the translation or null. translate builds
 * a query URL and reads the whole response body. It then joins the first element of each entry in
 * the first array of the JSON reply.
 */
package app.clipboard.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray

class ClipBoardViewModel(application: Application) : AndroidViewModel(application) {
    private var job: Job? = null

    @JvmField var context: Context = application.applicationContext

    @Throws(Exception::class)
    fun translate(srcLang: String, trgLang: String, orgText: String): String {
        // The system property "translate.base.url" can replace the host, and the default is used
        // otherwise. Only orgText is URL-encoded; the language codes are added exactly as given.
        val urlStr = (System.getProperty("translate.base.url", "https://translate.googleapis.com") + "/translate_a/single?" +
                "client=gtx" +
                "&sl=" + srcLang +
                "&tl=" + trgLang +
                "&dt=t&q=" + URLEncoder.encode(orgText, "UTF-8"))
        val url = URL(urlStr)
        val conn = url.openConnection() as HttpURLConnection
        conn.setRequestProperty("User-Agent", "Mozilla/5.0")
        var inputLine: String?
        val response = StringBuffer()
        // The reader is closed and the connection let go also when the read fails.
        try {
            BufferedReader(InputStreamReader(conn.inputStream)).use { `in` ->
                while ((`in`.readLine().also { inputLine = it }) != null) {
                    response.append(inputLine)
                }
            }
        } finally {
            conn.disconnect()
        }
        val respStr = response.toString()
        // The reply's element 0 is an array of segments, and element 0 of each segment is the
        // translated piece. For example, [[["Hallo","Hello"],["Welt","World"]]] yields
        // "HalloWelt".
        val jsonArray = (JSONArray(respStr)[0] as JSONArray)
        var translation = ""
        for (i in 0 until jsonArray.length()) {
            val translationArray = jsonArray[i] as JSONArray
            val segment = translationArray[0].toString()
            // Skip segments that are JSON null
            if (segment != "null") translation += segment
        }
        return translation
    }

    fun translateWord(
        from: String?,
        to: String?,
        word: String?,
        callback: ((String?) -> Unit)
    ) {
        // job keeps only the most recently launched coroutine.
        job = viewModelScope.launch(Dispatchers.Default) {
            withContext(Dispatchers.Default) {
                try {
                    // A null argument, a network error and a JSON error all land in the catch, so
                    // the callback receives null on any failure.
                    val result = translate(from!!, to!!, word!!)
                    withContext(Dispatchers.Main) { callback(result) }
                } catch (t: Throwable) {
                    withContext(Dispatchers.Main) { callback(null) }
                }
            }
        }
    }
}
