/*
 * Names, stores, crops and shares per-direction images, and turns detail items into time-labelled
 * list entries. getImageName is the one source of file and gallery names, so getImageFile,
 * saveImageToFile and saveImageToGallery agree for the same tag, payload and direction. The crop
 * helpers cut regions out of one bitmap by offsets taken from an imageSize list. shareImg first
 * copies a file into the media store through saveImageToGallery on the IO dispatcher, then hands
 * the resulting Uri to a share chooser.
 */
package com.teltara.bluelink.kotlin.util

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.util.Base64
import com.dalsania.servermodule.model.SVMDetailItem
import com.teltara.bluelink.app.SDMApplication
import com.teltara.bluelink.kotlin.model.entity.home.SVMUITimeItem
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Comparator
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object SVMUtils {
    /**
     * This is the same path saveImageToFile writes to, so it reads a saved image back: tagId 7,
     * payload "ab" and direction 1 give filesDir/7abSVMFront.jpg.
     */
    fun getImageFile(tagId: Int, payload: String?, direction: Int): File {
        val path = SDMApplication.getInstance().filesDir
        return File(path.absolutePath + "/" + getImageName(tagId, payload, direction) + ".jpg")
    }

    fun hasRecentItems(list: ArrayList<SVMUITimeItem>): Boolean {
        var i = 0
        for (item in list) {
            // An item counts when its time lies within the last 3,600,000 ms; a null time is read
            // as 0 and never counts. The result is true once three items count.
            if (System.currentTimeMillis() - (item.time ?: 0L) < 3600 * 1000) {
                i++
            }
        }
        return i >= 3
    }

    fun toTimeItems(list: ArrayList<SVMDetailItem>): ArrayList<SVMUITimeItem> {
        val result = ArrayList<SVMUITimeItem>()
        if (!list.isEmpty()) {
            val simpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH)
            val timeFormat = SimpleDateFormat("hh:mm:ss a", Locale.ENGLISH)
            val dateFormat = SimpleDateFormat("MM/dd/yy", Locale.ENGLISH)
            val cal = Calendar.getInstance()
            // Labels compare day-of-year numbers only: with today on day 150, an item on day 150
            // gets "Today at hh:mm:ss a", day 149 gets "Yesterday at", and any other day gets
            // "MM/dd/yy at".
            val today = cal.get(Calendar.DAY_OF_YEAR)
            val cal2 = Calendar.getInstance()

            try {
                for (item in list) {
                    // A missing GPS time becomes "", and parsing "" throws. Only that item is
                    // skipped; the loop goes on with the next one.
                    val time = item.svmDetail?.gpsDetail?.time ?: ""
                    var date: Date? = try { simpleDateFormat.parse(time) } catch (e: ParseException) { continue }

                    if (date == null)
                        date = Date()
                    val svmUITimeItem = SVMUITimeItem()
                    svmUITimeItem.time = date.time
                    cal2.time = date
                    if (today == cal2.get(Calendar.DAY_OF_YEAR)) {
                        svmUITimeItem.displayTime = "Today at " + timeFormat.format(date)
                    } else if (abs(today - cal2.get(Calendar.DAY_OF_YEAR)) == 1) {
                        svmUITimeItem.displayTime = "Yesterday at " + timeFormat.format(date)
                    } else {
                        svmUITimeItem.displayTime = dateFormat.format(date) + " at " + timeFormat.format(date)
                    }
                    svmUITimeItem.detail = item.svmDetail
                    result.add(svmUITimeItem)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

            // Runs even when the loop stopped early on another exception.
            Collections.sort(result, timeComparator)
        }

        return result
    }

    /**
     * Orders newest first, since a larger time sorts earlier; a null time counts as 0, so those
     * items go last.
     */
    private val timeComparator: Comparator<SVMUITimeItem> = object : Comparator<SVMUITimeItem> {
        override fun compare(o1: SVMUITimeItem, o2: SVMUITimeItem): Int {
            val t1 = o1.time ?: 0
            val t2 = o2.time ?: 0

            return when {
                t2 - t1 > 0 -> 1
                t2 - t1 == 0L -> 0
                else -> -1
            }
        }
    }

    private fun getImageName(tagId: Int, payload: String?, direction: Int): String {
        // Only directions 0 to 4 have a suffix, and any other value returns "" at once, so callers
        // get the bare name ".jpg". A null payload is appended as the text "null": tagId 7 and
        // direction 0 give 7nullSVMTop.
        val suffix = when(direction) {
            0 -> "SVMTop"
            1 -> "SVMFront"
            2 -> "SVMLeft"
            3 -> "SVMRight"
            4 -> "SVMBack"
            else -> return ""
        }
        return tagId.toString() + payload + suffix
    }

    private fun cropBitmap(srcBmp: Bitmap, x: Int, y: Int, width: Int, height: Int): Bitmap {
        // Width and height are cut back to the source edge: a 100-pixel-wide source with x 80 and
        // width 40 yields width 20.
        return Bitmap.createBitmap(srcBmp, x, y,
                if ((x + width) > srcBmp.width) srcBmp.width - x else width,
                if ((y + height) > srcBmp.height) srcBmp.height - y else height)
    }

    /**
     * The four strip crops share the row imageSize[1] - imageSize[3] and the size imageSize[2] by
     * imageSize[3], stepping x by imageSize[2]: with [400, 300, 100, 80, 200, 150], top, bottom,
     * left and right start at x 0, 100, 200 and 300, all at y 220.
     */
    fun cropTop(totalBitmap: Bitmap, imageSize: ArrayList<Int>): Bitmap {
        return cropBitmap(totalBitmap, 0, imageSize[1] - imageSize[3], imageSize[2], imageSize[3])
    }

    fun cropBottom(totalBitmap: Bitmap, imageSize: ArrayList<Int>): Bitmap {
        return cropBitmap(totalBitmap, imageSize[2], imageSize[1] - imageSize[3], imageSize[2], imageSize[3])
    }

    fun cropLeft(totalBitmap: Bitmap, imageSize: ArrayList<Int>): Bitmap {
        return cropBitmap(totalBitmap, imageSize[2] * 2, imageSize[1] - imageSize[3], imageSize[2], imageSize[3])
    }

    fun cropRight(totalBitmap: Bitmap, imageSize: ArrayList<Int>): Bitmap {
        return cropBitmap(totalBitmap, imageSize[2] * 3, imageSize[1] - imageSize[3], imageSize[2], imageSize[3])
    }

    fun cropCenter(totalBitmap: Bitmap, imageSize: ArrayList<Int>): Bitmap {
        // Anchors an imageSize[4] by imageSize[5] region to the corner given by imageSize[0] and
        // imageSize[1]; the example list gives a 200 by 150 region starting at (200, 150).
        return cropBitmap(totalBitmap, imageSize[0] - imageSize[4], imageSize[1] - imageSize[5], imageSize[4], imageSize[5])
    }

    fun saveImageToFile(bitmap: Bitmap, tagId: Int, payload: String?, direction: Int) {
        val path = SDMApplication.getInstance().filesDir
        val fileName = path.absolutePath + "/" + getImageName(tagId, payload, direction) + ".jpg"
        // Writes a JPEG at quality 90 over any earlier image of the same name; any failure is
        // swallowed, so callers get no sign that the file is missing.
        try {
            val fileOutputStream = FileOutputStream(File(fileName))
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream)
            fileOutputStream.flush()
            fileOutputStream.close()
        } catch (e: java.lang.Exception) {

        }
    }

    suspend fun shareImg(
            context: Context,
            file: File?,
            tagId: Int,
            payload: String?,
            direction: Int
    ) {
        try {
            val it = Intent()
            it.action = Intent.ACTION_SEND
            it.type = "image/*"
            // The gallery copy finishes before the chooser opens, because saveImageToGallery
            // suspends until its IO work is done; a null Uri is still passed on as the stream.
            val uri = saveImageToGallery(context, file, tagId, payload, direction)
            it.putExtra(Intent.EXTRA_STREAM, uri)
            val chooserIntent = Intent.createChooser(it, "Share")
            chooserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(chooserIntent)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 保存图片到图库
     */
    suspend fun saveImageToGallery(
            context: Context,
            file: File?,
            tagId: Int,
            payload: String?,
            direction: Int
    ): Uri? {
        return withContext(Dispatchers.IO) {
            val uri: Uri?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues()
                values.put(MediaStore.Images.Media.DISPLAY_NAME, "${getImageName(tagId, payload, direction)}.jpg")
                values.put(MediaStore.Images.Media.TITLE, "${getImageName(tagId, payload, direction)}.jpg")
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                values.put(MediaStore.Images.Media.DESCRIPTION, "SVM Image")
                // IS_PENDING 1 keeps the new entry hidden from other apps until the copy is done
                // and the same values are sent again with 0 below.
                values.put(MediaStore.Images.Media.IS_PENDING, 1)
                val external = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
                val resolver = context.contentResolver
                uri = resolver.insert(external, values)
                if (uri != null) {
                    uri.let {
                        resolver.openFileDescriptor(uri, "w", null).use { pfd ->
                            if (file != null) {
                                val fIn = FileInputStream(file)
                                val fOut = ParcelFileDescriptor.AutoCloseOutputStream(pfd)
                                // 至少一个字节，避免空文件时 read 一直返回 0
                                val buffers = ByteArray(fIn.available().coerceAtLeast(1))
                                var len = 0
                                // Copies in chunks the size of the buffer until read returns -1 at
                                // end of file.
                                while (fIn.read(buffers).also { len = it } != -1) {
                                    fOut.write(buffers, 0, len)
                                }
                                fIn.close()
                                fOut.flush()
                                fOut.close()
                            }
                            values.put(MediaStore.Images.Media.IS_PENDING, 0)
                            resolver.update(uri, values, null, null)
                            values.clear()
                        }
                    }
                }
            } else {
                val resolver = context.contentResolver
                // Before Android Q the file path goes to insertImage, which adds the image and
                // returns the new entry's URI as a string; the scan broadcast then announces that
                // URI.
                val insert = MediaStore.Images.Media.insertImage(resolver, file?.path,
                        getImageName(tagId, payload, direction), "save image")
                uri = Uri.parse(insert)
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(insert))
                context.sendBroadcast(intent)
            }
            uri
        }
    }

    fun decodeBase64Bitmap(base64Str: String?): Bitmap? {
        var bitmapData: ByteArray? = null
        return try {
            // A malformed string throws and yields null; well-formed Base64 that is not an image
            // also gives null, since decodeByteArray returns null then.
            bitmapData = Base64.decode(base64Str, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.size)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
