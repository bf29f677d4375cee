/*
 * Builds the Retrofit client for the dealer service. createApiRequest gets an OkHttp client from
 * createHttpClientBuilder and adds two response converters and a base URL. It then returns a
 * generated implementation of APIHyundaiRequest, and each call builds a new client and Retrofit
 * instance.
 */
package com.teltara.bluelink.kotlin.repository.ccdealer

import com.google.gson.GsonBuilder
import com.dalsania.servermodule.apiv2.APIHyundaiRequest
import com.teltara.commonlib.CommonLog
import com.teltara.bluelink.kotlin.repository.util.LoggingInterceptor
import com.teltara.bluelink.kotlin.repository.util.ResponseConverterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class ApiRequestFactory {
    private fun createHttpClientBuilder(): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder()
        // OkHttp does not retry failed connections, and a connect attempt gives up after 60
        // seconds.
        builder.retryOnConnectionFailure(false)
        builder.connectTimeout(60, TimeUnit.SECONDS)
        if (CommonLog.enabled) {
            builder.addInterceptor(
                LoggingInterceptor(
                    "CCDealerOKHttpClient",
                    true
                )
            )
        }
        return builder
    }

    fun createApiRequest(): APIHyundaiRequest {
        // Retrofit asks converter factories in the order they were added, so
        // ResponseConverterFactory gets the first chance at each type before Gson. The base URL
        // can be overridden through the ccdealer.baseUrl system property.
        val retrofit = Retrofit.Builder()
            .addConverterFactory(ResponseConverterFactory())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().serializeNulls().create()))
            .baseUrl(System.getProperty("ccdealer.baseUrl", "https://dealers.example/DealerService.svc/Content/en-US/"))
            .client(createHttpClientBuilder().build())
            .build()
        return retrofit.create(APIHyundaiRequest::class.java)
    }
}
