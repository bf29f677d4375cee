/*
 * Builds a new OkHttp client and Retrofit service for HERE on every getApi call. The client waits
 * up to 60 seconds each to connect, read and write. It logs traffic only when logging is on. When
 * the here.baseUrl property is set, it moves requests bound for other hosts under that base. Reply
 * bodies go to the lenient converter first, and Gson comes second.
 */
package com.teltara.bluelink.kotlin.repository.mapsearch.here

import com.teltara.bluelink.kotlin.repository.mapsearch.apiv2.APIHereSearchRequest
import com.teltara.bluelink.kotlin.repository.util.LoggingInterceptor
import com.teltara.bluelink.kotlin.repository.util.ResponseConverterFactory
import com.teltara.commonlib.log.Logger
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the HERE client. The places paths are relative to the base URL; the geocoder calls carry
 * absolute URLs, which follow the base only where here.baseUrl is set.
 */
class HereApiProvider {

    fun getApi(): APIHereSearchRequest {
        val client = OkHttpClient.Builder().run {
            retryOnConnectionFailure(false)
            readTimeout(60, TimeUnit.SECONDS)
            writeTimeout(60, TimeUnit.SECONDS)
            connectTimeout(60, TimeUnit.SECONDS)

            // This is added before the redirect, so the log shows the URL as the service declared
            // it, not the redirected one.
            if (Logger.enabled)
                addInterceptor(LoggingInterceptor("HereMapAPIHttpClient", true))
            // The geocoder calls name hosts of their own; a run that sets here.baseUrl gets them
            // under that base as well, by their path.
            System.getProperty("here.baseUrl")?.toHttpUrl()?.let { base ->
                addInterceptor { chain ->
                    val url = chain.request().url
                    // Requests already on the base pass through unchanged. Others keep their query
                    // but take the base's scheme, host and port, with the base path as prefix: a
                    // base path of /mock/ turns /6.2/geocode.json into /mock/6.2/geocode.json.
                    chain.proceed(if (url.host == base.host && url.port == base.port) chain.request()
                    else chain.request().newBuilder().url(url.newBuilder().scheme(base.scheme).host(base.host)
                        .port(base.port).encodedPath(base.encodedPath.trimEnd('/') + url.encodedPath).build()).build())
                }
            }
            build()
        }

        // Retrofit rejects a base URL whose path does not end in '/', so the property value must
        // keep one.
        val retrofit =
            Retrofit.Builder().addConverterFactory(ResponseConverterFactory()).addConverterFactory(
                GsonConverterFactory.create()
            )
                .baseUrl(System.getProperty("here.baseUrl", "https://places.api.here.com/")).client(client).build()
        return retrofit.create(APIHereSearchRequest::class.java)
    }
}
