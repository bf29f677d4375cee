/*
 * Converts a Retrofit response body to T with a Gson TypeAdapter, returning null when reading or
 * parsing throws, and closing the body in every case.
 */
package com.teltara.bluelink.kotlin.repository.hma.network

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.teltara.commonlib.log.Logger
import com.teltara.commonlib.util.printLogTrace
import okhttp3.ResponseBody
import retrofit2.Converter

class GsonResponseConverter<T>(gson: Gson, private val adapter: TypeAdapter<T>) : Converter<ResponseBody, T> {

    override fun convert(value: ResponseBody): T? {
        return try {
            var stringValue = value.string()
            // Parsing "{}" instead of an empty string gives the adapter an empty JSON object to
            // read.
            if (TextUtils.isEmpty(stringValue)) stringValue = "{}"

            adapter.fromJson(stringValue)
        } catch (e: Exception) {
            e.printLogTrace(Logger.enabled)
            null
        } finally {
            value.close()
        }
    }
}
