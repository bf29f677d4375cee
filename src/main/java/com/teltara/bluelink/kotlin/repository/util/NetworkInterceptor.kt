/*
 * Checks connectivity before each call and lets the call go on only when a network is available.
 */
package com.teltara.bluelink.kotlin.repository.util

import com.teltara.bluelink.app.SDMApplication
import com.teltara.bluelink.util.common.Utils
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.net.UnknownHostException

/**
 * Fails a call at once when the device has no network, with the same exception a failed DNS
 * lookup gives, so HMARepositoryFactory.toCommonError reports it as error -1.
 */
class NetworkInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // The check runs on every call, so once the network returns, the next call goes through.
        if (!Utils.isNetworkAvailable(SDMApplication.getAppContext())) {
            throw UnknownHostException("No network connection")
        }
        return chain.proceed(chain.request())
    }
}
