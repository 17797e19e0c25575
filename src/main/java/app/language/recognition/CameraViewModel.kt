/*
 * Prepares camera bitmaps, recognizes text in them and translates text through a web endpoint.
 * decodeBitMap re-encodes a bitmap as JPEG, downsamples it so its longer side nears 2100 px, then
 * shrinks it with compressBitmap until it encodes to at most 1 MB. recognizeText hands a bitmap to
 * the ML Kit Latin recognizer, and listeners handle the result. translateWord runs translateText
 * off the main thread and keeps its Job in translateJob. Callers get results through callbacks on
 * the main thread, or directly from rotateBitmap and compressBitmap.
 */
package app.language.recognition

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.helpers.LanguageUtils
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray

class CameraViewModel(context: Context) : ViewModel() {

    /**
     * Holds the most recent translation coroutine so a caller can cancel it; each translateWord
     * call replaces it.
     */
    var translateJob: Job? = null

    private fun translateText(source: String, target: String, query: String?): String {
        // The base URL can be overridden by the translate.base.url system property; only the query
        // is URL-encoded, so source and target go into the URL as given.
        val url = System.getProperty("translate.base.url", "https://translate.googleapis.com") + "/translate_a/single?client=gtx" +
                "&sl=$source&tl=$target&dt=t&q=" + URLEncoder.encode(query, "UTF-8")
        val obj: URL = URL(url)
        val con: HttpURLConnection = obj.openConnection() as HttpURLConnection
        //add reuqest header
        con.setRequestProperty("User-Agent", "Mozilla/5.0")
        var inputLine: String?
        val response = StringBuffer()
        // The reader is closed and the connection let go also when the read fails.
        try {
            BufferedReader(
                InputStreamReader(con.inputStream)
            ).use { `in` ->
                while (`in`.readLine().also { inputLine = it } != null) {
                    response.append(inputLine)
                }
            }
        } finally {
            con.disconnect()
        }
        val jsonArray: JSONArray = JSONArray(response.toString())
        // The first element holds one array per translated segment; element 0 of each segment is
        // its translated text, e.g. [[["Hola","Hello"],[" mundo"," world"]]] gives "Hola mundo".
        val jsonArray2: JSONArray = jsonArray.get(0) as JSONArray
        var res = ""
        for (i in 0 until jsonArray2.length()) {
            val jsonArray3: JSONArray = jsonArray2.get(i) as JSONArray
            val `val`: String? = jsonArray3.get(0).toString()
            // An empty segment stringifies to "null", so a segment whose text is exactly "null" is
            // dropped.
            if (`val` != null && `val` != "null") res = res + `val`
        }
        return res
    }

    fun decodeBitMap(bitmap: Bitmap?, resultBitmap: (Bitmap?) -> Unit) {
        var tempImage: Bitmap? = null
        // The whole decode runs on the IO dispatcher; tempImage stays null if any step throws, and
        // the callback still runs on the main thread with that null.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                var maxQuality = 100

                val baos = ByteArrayOutputStream()
                bitmap!!.compress(Bitmap.CompressFormat.JPEG, maxQuality, baos)
                val imageInByte = baos.toByteArray()

                // Above 1 MB, re-encode once at lower quality
                if (imageInByte.size / 1024 > 1024) {
                    baos.reset()
                    maxQuality = 80
                    bitmap.compress(Bitmap.CompressFormat.JPEG, maxQuality, baos)
                }

                var inputStream = ByteArrayInputStream(baos.toByteArray())

                val o = BitmapFactory.Options()
                o.inJustDecodeBounds = true
                // A bounds-only decode reads the width and height without allocating pixels, which
                // consumes the stream, so a fresh stream is built for the real decode.
                BitmapFactory.decodeStream(inputStream, null, o)
                val maxDimension = 2100f
                // The longer side; a square image gives its width.
                val imageSize = when {
                    o.outWidth > o.outHeight -> o.outWidth
                    o.outWidth < o.outHeight -> o.outHeight
                    else -> o.outWidth
                }

                var inSampleSize = 1
                // Downsample when the longer side exceeds maxDimension
                if (imageSize > maxDimension) {
                    // The integer part of the ratio plus one, e.g. 4000 px gives 1.9, so 2;
                    // exactly 2100 px is not above the limit and keeps 1. BitmapFactory rounds
                    // non-power-of-two values down, so 4200 px gives 3 and decodes at 2.
                    inSampleSize = (imageSize / maxDimension).toInt() + 1
                }

                if (inSampleSize <= 0) {
                    inSampleSize = 1
                }

                o.inJustDecodeBounds = false

                o.inSampleSize = inSampleSize

                inputStream = ByteArrayInputStream(baos.toByteArray())

                val selectedBitmap = BitmapFactory.decodeStream(inputStream, null, o)

                runCatching {
                    baos.flush()
                    baos.close()
                    inputStream.close()
                }

                // The downsampled bitmap then goes through the size-based quality loop.
                tempImage = compressBitmap(selectedBitmap!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            withContext(Dispatchers.Main) { resultBitmap(tempImage) }
        }
    }

    fun compressBitmap(selectedBitmap: Bitmap): Bitmap? {

        var maxQuality = 100

        val baos = ByteArrayOutputStream()
        selectedBitmap.compress(Bitmap.CompressFormat.JPEG, maxQuality, baos)

        // Lower the JPEG quality in steps of 10 until the encoded image is at most 1 MB
        while (baos.toByteArray().size / 1024 > 1024) {

            baos.reset()
            maxQuality -= 10
            selectedBitmap.compress(Bitmap.CompressFormat.JPEG, maxQuality, baos)
        }

        val inputStream = ByteArrayInputStream(baos.toByteArray())

        // The result is decoded from the final JPEG bytes, so it carries that quality's
        // compression loss.
        val selectedImageBitmap = BitmapFactory.decodeStream(inputStream, null, null)

        try {
            baos.flush()
            baos.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return selectedImageBitmap
    }

    fun recognizeText(
        context: Activity,
        bitmap: Bitmap?,
        language: String?,
        resultSuccess: (String) -> Unit
    ) {
        try {
            // Rotation 0 is passed, so the bitmap must already be upright, e.g. via rotateBitmap.
            val image = InputImage.fromBitmap(bitmap!!, 0)

            val recognizer = TextRecognition.getClient(TextRecognizerOptions.Builder().build())

            // Recognition is asynchronous; the catch blocks below only see errors thrown while
            // setting it up, and later failures reach ActivityFailureListener.
            val result = recognizer.process(image)
                .addOnSuccessListener(
                    LanguageCheckListener(
                        language,
                        resultSuccess,
                        context,
                    )
                )
                .addOnFailureListener(ActivityFailureListener(context))
        } catch (e: NullPointerException) {
            // A null bitmap's exception has no message, so its name is shown instead.
            LanguageUtils.showToast(context, e.localizedMessage ?: e.toString())
        } catch (e: Exception) {
            LanguageUtils.showToast(context, e.localizedMessage ?: e.toString())
        } catch (e: Throwable) {
            LanguageUtils.showToast(context, e.localizedMessage ?: e.toString())
        }
    }

    fun rotateBitmap(bitmap: Bitmap?, rotationAngle: Int): Bitmap? {
        var rotatedBitmap: Bitmap? = null
        try {
            if (bitmap != null) {

                val matrix = Matrix()
                matrix.postRotate(rotationAngle.toFloat())
                // With filtering on, rotation uses bilinear sampling; the new bitmap fits the
                // rotated bounds, so 90 degrees swaps width and height. Returns null for a null
                // input or a failed creation.
                rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return rotatedBitmap
    }

    fun translateWord(
        text: String?,
        inputLang: String?,
        outputLang: String?,
        result: (String?) -> Unit
    ) {
        translateJob = viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Null languages, network errors and parse errors all end in onFailure, which
                // reports null on the main thread; an exception thrown by the success callback is
                // caught here too.
                runCatching {
                    val translatedText = translateText(inputLang!!, outputLang!!, text)
                    withContext(Dispatchers.Main) {
                        result(translatedText)
                    }
                }.onFailure {
                    withContext(Dispatchers.Main) {
                        result(null)
                    }
                }
            }
        }
    }

}
