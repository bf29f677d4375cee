/*
 * Builds the Retrofit interface for the Maps web API with 60-second timeouts, no retry on
 * connection failure and optional request logging. Each createApi call constructs a new
 * OkHttpClient and Retrofit instance, so no client is shared between calls.
 */
package com.teltara.bluelink.kotlin.repository.mapsearch.google

import com.teltara.bluelink.kotlin.repository.mapsearch.apiv2.APIGoogleSearchRequest
import com.teltara.bluelink.kotlin.repository.util.LoggingInterceptor
import com.teltara.bluelink.kotlin.repository.util.ResponseConverterFactory
import com.teltara.commonlib.log.Logger
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class GoogleSearchApiFactory {

    fun createApi(): APIGoogleSearchRequest {
        val client = OkHttpClient.Builder().run {
            retryOnConnectionFailure(false)
            readTimeout(60, TimeUnit.SECONDS)
            writeTimeout(60, TimeUnit.SECONDS)
            connectTimeout(60, TimeUnit.SECONDS)

            // The logging interceptor is added only if Logger.enabled is true when the client is
            // built.
            if (Logger.enabled)
                addInterceptor(LoggingInterceptor("GoogleMapAPIHttpClient", true))
            build()
        }

        // Retrofit tries converters in registration order, so ResponseConverterFactory gets the
        // first chance at each type and Gson handles the rest.
        val retrofit =
            Retrofit.Builder().addConverterFactory(ResponseConverterFactory()).addConverterFactory(
                GsonConverterFactory.create()
            )
                .baseUrl(System.getProperty("google.baseUrl", "https://maps.googleapis.com/maps/api/")).client(client).build()
        return retrofit.create(APIGoogleSearchRequest::class.java)
    }
}
