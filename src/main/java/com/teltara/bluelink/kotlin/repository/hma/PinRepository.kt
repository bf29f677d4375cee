/*
 * Contract for PIN-based tokens. getPinToken suspends and returns a wrapped token response, while
 * refreshPinToken returns a Call. Both take a deviceId, so the caller must keep that ID on hand
 * for the refresh.
 */
package com.teltara.bluelink.kotlin.repository.hma

import com.dalsania.servermodule.model.response.biometry.PINRefreshTokenResponse
import com.dalsania.servermodule.model.response.biometry.PINTokenResponse
import com.teltara.bluelink.kotlin.model.entity.base.CommonResponse
import retrofit2.Call

interface PinRepository {
    /**
     * Needs a deviceId along with the username and pin.
     */
    suspend fun getPinToken(username: String, pin: String?, deviceId: String): CommonResponse<PINTokenResponse>?

    /**
     * Returns a Call rather than suspending, like AuthRepository.refreshToken; the caller must
     * execute or enqueue it.
     */
    fun refreshPinToken(refreshToken: String?, deviceId: String): Call<PINRefreshTokenResponse>?
}
