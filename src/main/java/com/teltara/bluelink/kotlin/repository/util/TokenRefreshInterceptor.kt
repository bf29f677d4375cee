/*
 * Checks each response for a JSON error body that reports an expired access token or PIN token,
 * refreshes that token with a blocking call and sends the request once more with the new header.
 * intercept sends the request first, then reads a copy of the buffered body as a string, so the
 * body is still there for the caller. The access-token case is tested before the PIN case. New
 * tokens are written to the shared UserInfo singleton and to PinTokenExpiry, so later requests use
 * them. If a refresh fails, the caller gets the first response with its body replaced by the
 * refresh call's error body.
 */
package com.teltara.bluelink.kotlin.repository.util

import com.teltara.bluelink.app.SDMApplication
import com.teltara.bluelink.appstate.PinTokenExpiry
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.repository.hma.HMARepositoryFactory
import com.teltara.bluelink.kotlin.util.enqueueRefreshMessageCount
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.util.common.Utils
import com.teltara.commonlib.CommonLog
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.nio.charset.Charset

class TokenRefreshInterceptor : Interceptor {

    private val userInfo: UserInfo = UserInfo.instance
    /**
     * Device id sent with every PIN refresh call.
     */
    private val deviceId: String = Utils.getDeviceUuid(SDMApplication.getInstance())
    /**
     * This flag and the PIN/Touch ID flag below are read once, when the interceptor is built, so a
     * later change to either setting has no effect on an existing instance.
     */
    private val rememberMe: Boolean = PreferenceProvider.getSharePreference().isRememberMe
    private val pinTouchIdEnabled = UserInfo.instance.isEnablePINTouchID

    /**
     * Returns true only for a JSON body whose errorSubCode equals "C401_2", ignoring case, and
     * whose errorCode is the integer 401. For example, {"errorCode":401,"errorSubCode":"C401_2"}
     * gives true, while errorCode 403, a missing errorCode or a body that is not JSON gives false.
     */
    private fun isAccessTokenExpired(body: String?): Boolean {
        if (body != null) {
            try {
                val obj = JSONObject(body)
                if (obj.has("errorSubCode")) {
                    val subCOde = obj.getString("errorSubCode")
                    return subCOde.equals("C401_2", true) && (obj.has("errorCode") && obj.getInt("errorCode") == 401)
                }
            } catch (e: JSONException) {
                // Not a JSON error body
            }
        }
        return false
    }

    /**
     * Same test as isAccessTokenExpired, but for the sub code "C401_11".
     */
    private fun isPinTokenExpired(body: String?): Boolean {
        if (body != null) {
            try {
                val obj = JSONObject(body)
                if (obj.has("errorSubCode")) {
                    val subCOde = obj.getString("errorSubCode")
                    return subCOde.equals("C401_11", true) && (obj.has("errorCode") && obj.getInt("errorCode") == 401)
                }
            } catch (e: JSONException) {
                // Not a JSON error body
            }
        }
        return false
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()
        var response = chain.proceed(request)
        val source = response.body?.source()
        // The whole body is buffered and the string is read from a clone, so the original stream
        // stays unread for the caller.
        source?.request(Long.MAX_VALUE) // Buffer the entire body.
        val buffer = source?.buffer()

        // UTF-8 is used unless the Content-Type names another charset.
        var charset: Charset? = Charset.forName("UTF-8")
        val contentType = response.body?.contentType()
        if (contentType != null) {
            charset = contentType.charset(Charset.forName("UTF-8"))
        }

        val bodyString: String? = if (charset != null && buffer != null) buffer.clone().readString(charset!!) else null

        // The access token is refreshed only when remember-me is on. The PIN branch is tried only
        // when this condition is false.
        if (isAccessTokenExpired(bodyString) && rememberMe) {
            CommonLog.warn("TokenInterceptor", "body---------->$bodyString")

            val authRepository = HMARepositoryFactory.createAuthRepository()
            val responseCall = authRepository.refreshToken(userInfo.refreshToken ?: "")
            val tokenResponse = responseCall?.execute()
            val refTokenResponse = tokenResponse?.body()

            if (refTokenResponse != null && tokenResponse?.isSuccessful == true) {
                userInfo.authToken = refTokenResponse.access_token
                // The retried request gets the new access token in its access_token header.
                var newRequest = request.newBuilder().header("access_token", refTokenResponse.access_token!!).build()

                // If a PIN token is held, it is refreshed as well, so the retry carries both new
                // tokens. If the PIN refresh fails, the retry still goes out, with only the new
                // access token.
                if (UserInfo.instance.pinAuthToken != null) {
                    val pinRepository = HMARepositoryFactory.createBiometryRepository()
                    val responseCallPin = pinRepository.refreshPinToken(userInfo.pinRefreshToken ?: "", deviceId)
                    val pinTokenResponse = responseCallPin?.execute()
                    val refreshPinTokenResponse = pinTokenResponse?.body()

                    if (refreshPinTokenResponse != null && pinTokenResponse?.isSuccessful == true) {
                        enqueueRefreshMessageCount()
                        userInfo.pinAuthToken = refreshPinTokenResponse.accessToken
                        userInfo.pinRefreshToken = refreshPinTokenResponse.refresh_token
                        PinTokenExpiry.setPinTokenExpiry(refreshPinTokenResponse.expires_in)

                        newRequest = newRequest.newBuilder()
                            .header("pinToken", refreshPinTokenResponse.accessToken!!)
                            .build()
                    }
                }

                // The first body is closed before the request is sent again, which frees its
                // resources.
                response.body?.close()
                response = chain.proceed(newRequest)
            } else {

                // On a failed refresh, the refresh call's error body, or "{}" if it has none,
                // becomes the body. The original status and headers are kept.
                val errorBodyString = tokenResponse?.errorBody()?.string() ?: "{}"
                val body = ResponseBody.create(contentType, errorBodyString)
                tokenResponse?.errorBody()?.close()
                response.body?.close()
                response = response.newBuilder().body(body).build()
            }
            return response

        } else if (isPinTokenExpired(bodyString) && pinTouchIdEnabled) {
            CommonLog.warn("PINTokenInterceptor", "body---------->$bodyString")

            val pinRepository = HMARepositoryFactory.createBiometryRepository()
            val responseCallPin = pinRepository.refreshPinToken(userInfo.pinRefreshToken ?: "", deviceId)
            val pinTokenResponse = responseCallPin?.execute()
            val refreshPinTokenResponse = pinTokenResponse?.body()

            if (refreshPinTokenResponse != null && pinTokenResponse?.isSuccessful == true) {
                userInfo.pinAuthToken = refreshPinTokenResponse.accessToken
                userInfo.pinRefreshToken = refreshPinTokenResponse.refresh_token
                PinTokenExpiry.setPinTokenExpiry(refreshPinTokenResponse.expires_in)

                // This retry changes only the pinToken header.
                val newRequest = request.newBuilder().header("pinToken", refreshPinTokenResponse.accessToken!!).build()
                response.body?.close()
                response = chain.proceed(newRequest)
            } else {

                val errorBodyString = pinTokenResponse?.errorBody()?.string() ?: "{}"
                val body = ResponseBody.create(contentType, errorBodyString)
                pinTokenResponse?.errorBody()?.close()
                response.body?.close()
                response = response.newBuilder().body(body).build()
            }

            return response
        }

        // A response that matches neither case is returned as it came, and its buffered body can
        // still be read.
        return response
    }
}
