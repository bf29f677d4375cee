/*
 * Reads a bitmap from the app's assets under weather/, returning null for a null name or when the
 * asset cannot be opened or read, so callers must handle null.
 */
package com.teltara.bluelink.kotlin.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.teltara.commonlib.log.Logger
import com.teltara.commonlib.util.printLogTrace
import java.io.IOException
import java.io.InputStream

object WeatherIconLoader {
    /**
     * @param iconName 图片名称
     */
    fun loadWeatherIcon(context: Context, iconName: String?): Bitmap? {
        var bitmap: Bitmap? = null
        if (iconName != null) {
            val assetManager = context.resources.assets
            var inputStream: InputStream
            try {
                // iconName is used as a relative path as given, so it must already carry any file
                // extension.
                inputStream = assetManager.open("weather/$iconName")
                // 根据InputStream 解析成 Bitmap
                bitmap = BitmapFactory.decodeStream(inputStream)
                inputStream.close()

            } catch (e: IOException) {
                e.printLogTrace(Logger.enabled)
            }

        }
        return bitmap
    }
}
