/*
 * Gives Retrofit a reply converter built around one shared Gson instance.
 */
package com.teltara.bluelink.kotlin.repository.util

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.teltara.bluelink.kotlin.repository.hma.network.GsonResponseConverter
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Added before GsonConverterFactory so every reply body goes through [GsonResponseConverter]: an
 * empty body reads as "{}" and a body that does not parse gives null instead of an exception.
 * Request bodies are left to the Gson factory after it. Error bodies never reach a converter;
 * Retrofit raises HttpException and HMARepositoryFactory.toCommonError parses them.
 */
class ResponseConverterFactory(private val gson: Gson = Gson()) : Converter.Factory() {

    /**
     * This never returns null, so Retrofit, which takes the first factory that offers a converter,
     * never asks a later factory about reply types.
     */
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        // The adapter is looked up once, when Retrofit builds the service method, and that
        // converter is then reused for every reply to that method.
        val adapter = gson.getAdapter(TypeToken.get(type))
        return GsonResponseConverter(gson, adapter)
    }
}
