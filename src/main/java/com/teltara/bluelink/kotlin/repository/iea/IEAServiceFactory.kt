/*
 * Creates the Retrofit service for event uploads on its own client. That client has a 60-second
 * connect timeout, no connection retry and optional logging. It adds none of the pinning or token
 * interceptors that HmaNetworkFactory uses, and it takes its base URL from AppConfig.
 */
package com.teltara.bluelink.kotlin.repository.iea

import com.teltara.bluelink.config.AppConfig
import com.teltara.bluelink.kotlin.repository.util.LoggingInterceptor
import com.teltara.bluelink.kotlin.repository.util.ResponseConverterFactory
import com.teltara.commonlib.CommonLog
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

internal class IEAServiceFactory {

    /**
     * Builds a new client and Retrofit instance on every call, with nothing cached.
     * IEAServiceDataRepository calls it once per request. The read timeout is left at OkHttp's
     * default.
     */
    fun createService(): IEAServiceRequest {
        val httpClient: OkHttpClient.Builder = OkHttpClient.Builder()
        httpClient.connectTimeout(60, TimeUnit.SECONDS)

        if (CommonLog.enabled) {
            val logging = LoggingInterceptor("IEAServiceHttpClient", true)
            httpClient.addInterceptor(logging)
        }

        httpClient.retryOnConnectionFailure(false)
        val client = httpClient.build()
        val retrofit: Retrofit = Retrofit.Builder()
            .addConverterFactory(ResponseConverterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(AppConfig.apiEnvironment.getBaseUrl())
            .client(client)
            .build()
        return retrofit.create(IEAServiceRequest::class.java)
    }
}
