/*
 * Builds a new Retrofit client for the weather API interface on each call, backed by an OkHttp
 * client with logging and a 60-second connect timeout.
 */
package com.teltara.bluelink.kotlin.repository.aeris

import com.teltara.bluelink.kotlin.repository.aeris.apiv2.APIWeatherReqeust
import com.teltara.bluelink.kotlin.repository.util.LoggingInterceptor
import com.teltara.bluelink.kotlin.repository.util.ResponseConverterFactory
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class WeatherApiFactory {
    fun createApi(): APIWeatherReqeust {
        val httpClientBuilder: OkHttpClient.Builder =
                OkHttpClient.Builder()
        httpClientBuilder.connectTimeout(60, TimeUnit.SECONDS)
        val httpLoggingInterceptor = LoggingInterceptor("WeatherHttpClient", true)
        httpClientBuilder.addInterceptor(httpLoggingInterceptor)
        // Connection failures are not retried automatically, so they reach the caller as
        // exceptions.
        httpClientBuilder.retryOnConnectionFailure(false)
        val okHttpClient: OkHttpClient = httpClientBuilder.build()
        // Retrofit tries converter factories in the order they are added, so
        // ResponseConverterFactory gets the first chance at each type before Gson; the
        // weather.baseUrl system property can override the base URL.
        val retrofit: Retrofit = Retrofit.Builder()
                .addConverterFactory(ResponseConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(System.getProperty("weather.baseUrl", "https://api.aerisapi.com/"))
                .client(okHttpClient)
                .build()
        return retrofit.create(APIWeatherReqeust::class.java)
    }
}
