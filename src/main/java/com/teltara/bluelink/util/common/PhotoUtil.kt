/*
 * Loads an image file, downsamples it when it is at least 800 pixels wide, and re-encodes it as
 * JPEG at falling quality until it fits a size limit, returning Base64 text; all of this runs on
 * the IO dispatcher.
 */
package com.teltara.bluelink.util.common

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object PhotoUtil {
    suspend fun imageToBase64(imagePath: String, maxKb: Int): String {
        return withContext(Dispatchers.IO) {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = false

            // The first full decode only supplies the width: a 2000-pixel-wide image gives
            // inSampleSize 2000 / 800 = 2 for the second decode.
            var bitmap = BitmapFactory.decodeFile(imagePath)
            if (bitmap.width >= 800) {
                options.inSampleSize = bitmap.width / 800
            }
            bitmap = BitmapFactory.decodeFile(imagePath, options)

            val byteArrayOutputStream = ByteArrayOutputStream()
            var quality = 100
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream)

            // The limit is maxKb * 1024 bytes, e.g. 200 gives 204800. Quality drops by 10 from 100
            // down to 10, then by 3, re-encoding into the emptied buffer each time.
            while (byteArrayOutputStream.toByteArray().size > maxKb * 1024) {
                byteArrayOutputStream.reset()
                quality -= if (quality > 10) 10 else 3
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream)
            }

            val byteArray = byteArrayOutputStream.toByteArray()
            Base64.encodeToString(byteArray, Base64.DEFAULT)
        }
    }
}
