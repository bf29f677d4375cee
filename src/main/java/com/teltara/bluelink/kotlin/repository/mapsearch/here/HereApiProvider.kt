package com.teltara.bluelink.kotlin.repository.mapsearch.here

import com.teltara.bluelink.kotlin.repository.mapsearch.apiv2.APIHereSearchRequest
import com.teltara.bluelink.kotlin.repository.util.LoggingInterceptor
import com.teltara.bluelink.kotlin.repository.util.ResponseConverterFactory
import com.teltara.commonlib.log.Logger
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the HERE client. The places paths are relative to the base URL; the geocoder calls carry
 * absolute URLs and ignore it.
 */
class HereApiProvider {

    fun getApi(): APIHereSearchRequest {
        val client = OkHttpClient.Builder().run {
            retryOnConnectionFailure(false)
            readTimeout(60, TimeUnit.SECONDS)
            writeTimeout(60, TimeUnit.SECONDS)
            connectTimeout(60, TimeUnit.SECONDS)

            if (Logger.enabled)
                addInterceptor(LoggingInterceptor("HereMapAPIHttpClient", true))
            build()
        }

        val retrofit =
            Retrofit.Builder().addConverterFactory(ResponseConverterFactory()).addConverterFactory(
                GsonConverterFactory.create()
            )
                .baseUrl(System.getProperty("here.baseUrl", "https://places.api.here.com/")).client(client).build()
        return retrofit.create(APIHereSearchRequest::class.java)
    }
}
