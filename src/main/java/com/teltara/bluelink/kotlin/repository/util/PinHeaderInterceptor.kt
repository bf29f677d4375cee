package com.teltara.bluelink.kotlin.repository.util

import com.teltara.bluelink.app.SDMApplication
import com.teltara.bluelink.appstate.PinTokenExpiry
import com.teltara.bluelink.kotlin.repository.hma.HMARepositoryFactory
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.util.common.Utils
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * Refreshes the PIN token before the request is sent, but only when the stored token has expired
 * and PIN/Touch ID is enabled.
 */
class PinHeaderInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        // Get the request from the chain
        val request = chain.request()

        // If either condition is false, the request goes out unchanged and no refresh call is
        // made.
        return if (!PinTokenExpiry.isPinTokenExpired() || !UserInfo.instance.isEnablePINTouchID) {
            // Do nothing the request should run as it is normally
            val oldResponse = chain.proceed(request)
            oldResponse
        } else {
            // Do the call to pinRepository here to refresh token
            val pinRepository = HMARepositoryFactory.createBiometryRepository()
            val responseCall =
                pinRepository.refreshPinToken(UserInfo.instance.pinRefreshToken ?: "", Utils.getDeviceUuid(SDMApplication.getInstance()))

            // Get the result of the call
            val response = responseCall?.execute()
            val refreshPinTokenResponse = response?.body()

            // successful call?
            if (refreshPinTokenResponse != null && response?.isSuccessful == true) {

                // Store the refreshed PIN token
                UserInfo.instance.pinAuthToken = refreshPinTokenResponse.accessToken
                UserInfo.instance.pinRefreshToken = refreshPinTokenResponse.refresh_token
                // The new expiry is saved with the tokens, so later isPinTokenExpired checks use
                // the new deadline.
                PinTokenExpiry.setPinTokenExpiry(refreshPinTokenResponse.expires_in)

                // Create a new request and modify it accordingly using the new token
                val newRequest = request.newBuilder().header("pinToken", refreshPinTokenResponse.accessToken!!).build()

                // Retry the request
                val oldResponse = chain.proceed(newRequest)

                // You are done...return the oldResponse
                oldResponse
            } else {

                // The refresh was not successful, run the original request
                val oldResponse = chain.proceed(request)

                // A failed refresh still sends the original request, with whatever pinToken header
                // it already carried.
                oldResponse
            }
        }
    }
}
