/*
 * Requests PIN-based tokens from the HMA service for PinRepository. refreshPinToken returns an
 * unexecuted retrofit Call whose headers come from the given device uuid. getPinToken suspends
 * inside requestCall and builds its headers from the UserInfo singleton.
 */
package com.teltara.bluelink.kotlin.repository.hma.network

import app.request.headers.RequestHeaders
import com.dalsania.servermodule.model.request.PINTokenRefreshRequest
import com.dalsania.servermodule.model.request.PINTokenRequest
import com.dalsania.servermodule.model.response.biometry.PINRefreshTokenResponse
import com.dalsania.servermodule.model.response.biometry.PINTokenResponse
import com.teltara.bluelink.kotlin.model.entity.base.CommonResponse
import com.teltara.bluelink.kotlin.repository.hma.PinRepository
import com.teltara.bluelink.model.UserInfo
import retrofit2.Call

class HMANetBiometryDataRepository : HMABaseDataRepository(), PinRepository {

    override fun refreshPinToken(refreshToken: String?, uuid: String): Call<PINRefreshTokenResponse> {
        return createApi { RequestHeaders.buildDeviceEventRequest(it, uuid) }.run {
            // A null refresh token is sent as an empty string.
            postRefreshPIN(PINTokenRefreshRequest(refreshToken ?: ""))
        }
    }

    override suspend fun getPinToken(token: String, uuid: String?, pin: String): CommonResponse<PINTokenResponse> {
        // A null uuid becomes an empty string. PINTokenRequest takes the uuid, token and pin in
        // that order.
        return requestCall("GetPinToken") {
            createApi {
                RequestHeaders.
                buildClientSecretRequest(it, UserInfo.getInstance().toHeaderInfo())
            }.postPINToken(PINTokenRequest(uuid ?: "", token, pin))
        }
    }

}
