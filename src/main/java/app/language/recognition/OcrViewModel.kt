/*
 * Shrinks a bitmap off the main thread and hands the result to a callback on Main. decodeBitMap
 * re-encodes the bitmap as JPEG and subsamples it so its longer side comes near 2100 pixels. It
 * then passes the result to compressBitmap, which lowers the JPEG quality until the encoded data
 * is at most 1024 KB and decodes it again. Any exception along the way leaves the delivered bitmap
 * null.
 */
package app.language.recognition

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OcrViewModel(app: Application) : AndroidViewModel(app) {

    fun decodeBitMap(bitmap: Bitmap?, resultBitmap: (Bitmap?) -> Unit) {

        viewModelScope.launch(Dispatchers.Default) {
            var bitmap1: Bitmap? = null
            try {
                val out = ByteArrayOutputStream()
                bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, out)
                // Integer division means 1,049,599 bytes counts as 1024 KB and is not over the
                // limit, so the single re-encode at quality 80 happens only above that.
                if (out.toByteArray().size / 1024 > 1024) {
                    out.reset()
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)
                }
                var isBm = ByteArrayInputStream(out.toByteArray())
                var newOpts = BitmapFactory.Options()
                newOpts.inJustDecodeBounds = true
                var inSampleSize = 1
                // This bounds-only pass decodes no pixels. It only fills outWidth and outHeight,
                // which the sampling step below reads.
                BitmapFactory.decodeStream(isBm, null, newOpts)
                newOpts.inJustDecodeBounds = false

                // Scale down so that the longer side is at most about 2100 pixels
                val w = newOpts.outWidth
                val h = newOpts.outHeight
                val hh = 2100
                val ww = 2100
                if (w <= h && h > hh) {
                    // E.g. h = 5000: 5000 / 2100 = 2.38, so inSampleSize = 3. A square image is
                    // subsampled by its height.
                    inSampleSize = (h / hh.toFloat()).toInt() + 1
                } else if (w > h && w > ww) {
                    // For example, w = 3000 and h = 2000 gives 3000 / 2100 = 1.43, so inSampleSize
                    // = 2.
                    inSampleSize = (w / ww.toFloat()).toInt() + 1
                }
                newOpts.inSampleSize = if (inSampleSize <= 0) 1 else inSampleSize
                // The first decode consumed the old stream, so a fresh one over the same bytes is
                // needed.
                isBm = ByteArrayInputStream(out.toByteArray())
                // A failed decode throws here, and the catch then leaves bitmap1 null.
                val scaled = BitmapFactory.decodeStream(isBm, null, newOpts)!!
                runCatching {
                    out.flush()
                    out.close()
                    isBm.close()
                }
                bitmap1 = compressBitmap(scaled)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            withContext(Dispatchers.Main) {
                resultBitmap(bitmap1)
            }

        }

    }

    fun compressBitmap(bitmap: Bitmap): Bitmap? {
        val `out` = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
        var options = 90
        // Lower the JPEG quality until the data is at most 1 MB
        while (`out`.toByteArray().size / 1024 > 1024) {
            out.reset()
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, out)
            options -= 10
        }
        val isBm = ByteArrayInputStream(out.toByteArray())
        // The returned bitmap is decoded from the final compressed bytes, and it is null if that
        // decode fails.
        val bit = BitmapFactory.decodeStream(isBm, null, null)
        try {
            out.flush()
            out.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bit
    }
}
