/*
 * Template for interceptors that may take over a call or let it pass unchanged.
 */
package com.teltara.bluelink.kotlin.repository.util

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * Interceptor whose subclasses build the outgoing request and proceed in [onIntercept]. When it
 * gives no response, the request goes on unchanged.
 */
abstract class BaseInterceptor : Interceptor {

    abstract fun onIntercept(chain: Interceptor.Chain?): Response?

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // A subclass that has already proceeded must return that response, because returning null
        // sends the request down the chain a second time.
        return onIntercept(chain) ?: chain.proceed(chain.request())
    }
}
