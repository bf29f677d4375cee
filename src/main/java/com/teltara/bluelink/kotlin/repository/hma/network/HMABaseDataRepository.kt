/*
 * Builds Retrofit clients for remote-action endpoints and runs suspend calls so that they return
 * data or an error instead of throwing. createApi and createRemoteApi each build a new OkHttp
 * client whose interceptor sends the request produced by the caller's lambda. They differ in the
 * remote flag given to configureClient and in which Retrofit builder wraps the client. requestCall
 * and requestSyncCall run a block between analytics before and after events and turn any caught
 * Exception into a CommonError.
 */
package com.teltara.bluelink.kotlin.repository.hma.network

import com.dalsania.servermodule.apiv2.APIRemoteActionReqeust
import com.dalsania.servermodule.model.response.CommonError
import com.teltara.bluelink.kotlin.model.entity.base.CommonResponse
import com.teltara.bluelink.kotlin.repository.hma.HMARepositoryFactory
import com.teltara.bluelink.kotlin.repository.util.BaseInterceptor
import com.teltara.bluelink.util.common.AnalyticsTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

open class HMABaseDataRepository {

    private class HeaderInterceptor(val header: (Interceptor.Chain) -> Request) : BaseInterceptor() {
        override fun onIntercept(chain: Interceptor.Chain?): Response? {
            // A null chain yields a null response and the header lambda is never invoked.
            return chain?.proceed(header(chain))
        }
    }

    private class RemoteHeaderInterceptor(val header: (Interceptor.Chain) -> Request) : BaseInterceptor() {
        override fun onIntercept(chain: Interceptor.Chain?): Response? {
            return chain?.proceed(header(chain))
        }
    }

    /**
     * Builds a new client on every call. The request returned by block replaces the outgoing one.
     */
    protected fun createApi(block: (Interceptor.Chain) -> Request): APIRemoteActionReqeust {
        val clientBuilder = HmaNetworkFactory
            .newClientBuilder()
            .addInterceptor(HeaderInterceptor(block))
        HmaNetworkFactory.configureClient(clientBuilder)
        val client = clientBuilder.build()
        val retrofit = HmaNetworkFactory.buildRetrofitWithNulls(client)

        return retrofit.create(APIRemoteActionReqeust::class.java)
    }

    protected fun createRemoteApi(header: (Interceptor.Chain) -> Request): APIRemoteActionReqeust {
        val clientBuilder = HmaNetworkFactory
            .newClientBuilder()
            .addInterceptor(RemoteHeaderInterceptor(header))
        // isRemote = true is the only configuration difference from createApi apart from the
        // Retrofit builder used below.
        HmaNetworkFactory.configureClient(clientBuilder, isRemote = true)
        val client = clientBuilder.build()
        val retrofit = HmaNetworkFactory.buildRetrofit(client)

        return retrofit.create(APIRemoteActionReqeust::class.java)
    }

    suspend fun <T> requestCall(
        api: String? = null,
        block: suspend () -> T
    ): CommonResponse<T> {
        // The block and both analytics events run on the IO dispatcher, not the caller's.
        return withContext(Dispatchers.IO) {
            var data: T? = null
            var error: CommonError? = null

            try {
                api?.run {
                    AnalyticsTracker.logBeforeEvent(this)
                }

                // If block throws, the after-event is skipped and data stays null, so a failing
                // call under key "x" logs one before-event and returns CommonResponse(null,
                // error).
                data = block()

                api?.run {
                    AnalyticsTracker.logAfterEvent(this)
                }
            } catch (e: Exception) {
                error = HMARepositoryFactory.toCommonError(e)
            }

            // A block that returns null without throwing yields a response whose data and error
            // are both null.
            CommonResponse(data, error)
        }
    }

    /**
     * Same flow as requestCall but runs in the caller's coroutine context without switching
     * dispatcher.
     */
    suspend fun <T> requestSyncCall(
        requestKey: String?,
        block: suspend () -> T
    ): CommonResponse<T> {
        var data: T? = null
        var error: CommonError? = null

        try {
            requestKey?.run {
                AnalyticsTracker.logBeforeEvent(this)
            }

            data = block()

            requestKey?.run {
                AnalyticsTracker.logAfterEvent(this)
            }
        } catch (e: Exception) {
            error = HMARepositoryFactory.toCommonError(e)
        }

        return CommonResponse(data, error)
    }
}
