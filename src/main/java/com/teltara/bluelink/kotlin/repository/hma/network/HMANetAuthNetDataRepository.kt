/*
 * Implements the HMA authentication calls of AuthRepository: logout, token refresh, login, feature
 * lookup, enrollment lookup and PIN change. Each method builds a request body where one is needed,
 * picks a RequestHeaders builder inside the createApi lambda, and calls one endpoint on the API it
 * returns. The suspend methods wrap this in requestCall to get a CommonResponse, while
 * refreshToken hands back a raw retrofit Call. getVehicle runs refreshToken synchronously and
 * writes the chosen token into the UserInfo singleton.
 */
package com.teltara.bluelink.kotlin.repository.hma.network

import app.request.headers.RequestHeaders
import com.dalsania.servermodule.model.request.ChangePinRequest
import com.dalsania.servermodule.model.request.LoginRequest
import com.dalsania.servermodule.model.request.RefreshTokenRequest
import com.dalsania.servermodule.model.response.CovisintAuthRes
import com.dalsania.servermodule.model.response.PinRes
import com.dalsania.servermodule.model.response.RefreshTokenResponse
import com.dalsania.servermodule.model.response.VehicleResponse
import com.dalsania.servermodule.model.security.SecurityAnswer
import com.teltara.bluelink.app.SDMApplication
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.model.entity.base.CommonResponse
import com.teltara.bluelink.kotlin.repository.hma.AuthRepository
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.feature.VehicleFeatureHolder
import com.teltara.bluelink.util.common.FeatureUtil
import com.teltara.bluelink.util.common.Utils
import com.teltara.bluelink.util.features.FeatureNavigator
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * [AuthRepository] HMA connections implementor.
 */
class HMANetAuthNetDataRepository : HMABaseDataRepository(), AuthRepository {

    override suspend fun logout(userInfo: UserInfo): CommonResponse<ResponseBody> {
        return requestCall {
            createApi {
                RequestHeaders.buildUserOffsetLanguageRequest(
                    it, userInfo.toHeaderInfo()
                )
            }.doLogoutService()
        }
    }

    /**
     * Returns an unexecuted Call, so the caller decides how to run it; getVehicle runs it with
     * execute. A null token is placed into the request as it is.
     */
    override fun refreshToken(token: String?): Call<RefreshTokenResponse> {
        val tokenRequest = RefreshTokenRequest()
        tokenRequest.refresh_token = token
        return createApi {
            RequestHeaders.buildDeviceEventTimeRequest(
                it, Utils.getDeviceUuid(SDMApplication.getInstance())
            )
        }.postRxRefreshToken(tokenRequest)
    }

    override suspend fun authenticateCovisint(username: String, password: String): CommonResponse<CovisintAuthRes> {
        return requestCall("Login") {
            val request = LoginRequest()
            request.username = username
            request.password = password
            createApi {
                // Login headers are built from the device UUID, not from a UserInfo.
                RequestHeaders.buildSecretDeviceEventRequest(
                    it, Utils.getDeviceUuid(SDMApplication.getInstance())
                )
            }.postLogin(request)
        }
    }

    override suspend fun getVehicleFeatures(userInfo: UserInfo): CommonResponse<VehicleFeatureHolder> {
        return requestCall("Features") {
            val response =
                createApi { RequestHeaders.buildSecretLoginRequest(it, userInfo.toHeaderInfo()) }
                    .getFeatures()
            // The unconverted response is cached in shared preferences before buildFeatureHolder
            // runs, so the cache is written even if the conversion throws.
            PreferenceProvider.getSharePreference().featureResponse = response
            FeatureUtil.buildFeatureHolder(response)
        }
    }

    override suspend fun getVehicle(
        authToken: String?,
        vin: String,
        refresh: Boolean
    ): CommonResponse<VehicleResponse> {
        return requestCall("EnrollmentDetail") {
            var activeToken: String? = null
            // Optionally obtain a fresh access token; falls back to the given one
            if (refresh) {
                // Runs the refresh Call synchronously inside the requestCall block. A missing
                // stored refresh token is sent as an empty string.
                val response =
                    refreshToken(UserInfo.getInstance().refreshToken ?: "").execute()
                // A failed refresh or an empty body leaves activeToken null, so the authToken
                // argument is used below.
                if (response.isSuccessful && response.body() != null) {
                    activeToken = response.body()!!.access_token
                }
            }
            // For example, with refresh=true and a successful refresh the new access token wins.
            // With refresh=false or a failed refresh, authToken is used, and it may itself be
            // null.
            activeToken = activeToken ?: authToken
            // The chosen token is stored on the UserInfo singleton before the enrollment call, so
            // it stays stored even if getEnrollment fails.
            UserInfo.getInstance().authToken = activeToken
            // apply passes the enrollment response to FeatureNavigator.classifyVehicles and then
            // returns that same response.
            createApi { RequestHeaders.buildPayloadRequest(it, activeToken) }.getEnrollment(vin)
                .apply { FeatureNavigator.classifyVehicles(this) }
        }
    }

    override suspend fun submitSecurityAnswer(
        userInfo: UserInfo,
        answer: SecurityAnswer?,
        password: String,
        oldPin: String,
        pin: String,
    ): CommonResponse<PinRes> {
        return requestCall {
            // The user name fills both idpUserId and username.
            val request = ChangePinRequest()
            request.password = password
            request.idpUserId = userInfo.userName
            request.oldPin = oldPin
            request.pin = pin
            request.username = userInfo.userName
            // securityAnswers is set only when an answer is given. With null, it keeps
            // ChangePinRequest's own default.
            answer?.let { request.securityAnswers = arrayListOf(it) }

            createApi {
                // Headers use the token on the passed userInfo, not the one on the UserInfo
                // singleton.
                RequestHeaders.buildTimestampRequest(
                    it,
                    userInfo.authToken
                )
            }.postChangePin(request)
        }
    }
}
