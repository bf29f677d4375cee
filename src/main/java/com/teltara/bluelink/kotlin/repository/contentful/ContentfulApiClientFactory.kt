/*
 * Builds a Retrofit service for the Contentful API. createApiService puts a Gson-backed Retrofit
 * instance over an OkHttp client from createHttpClientBuilder and returns a new proxy on each
 * call, with no shared state.
 */
package com.teltara.bluelink.kotlin.repository.contentful

import com.google.gson.GsonBuilder
import com.teltara.bluelink.kotlin.repository.contentful.apiv2.APIContentfullRequest
import com.teltara.bluelink.kotlin.repository.util.LoggingInterceptor
import com.teltara.bluelink.kotlin.repository.util.ResponseConverterFactory
import com.teltara.commonlib.CommonLog

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.converter.gson.GsonConverterFactory

/**
 * Factory to create an API client for send request to contentful
 */
class ContentfulApiClientFactory {

    private fun createHttpClientBuilder(): OkHttpClient.Builder {
        val httpClient = okhttp3.OkHttpClient.Builder()
        // OkHttp will not silently retry a failed connection, so the failure reaches the caller.
        httpClient.retryOnConnectionFailure(false)
        httpClient.connectTimeout(60, TimeUnit.SECONDS)
        if (CommonLog.enabled) {
            httpClient.addInterceptor(LoggingInterceptor("ContentfulHttpClient", true))
        }
        return httpClient
    }

    fun createApiService(): APIContentfullRequest {

        val gson = GsonBuilder().serializeNulls().create()

        val retrofit = retrofit2.Retrofit.Builder()
                .addConverterFactory(ResponseConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(System.getProperty("contentful.baseUrl", "https://cdn.contentful.com/"))
                .client(createHttpClientBuilder().build())
                .build()

        return retrofit.create(APIContentfullRequest::class.java)

    }
}
