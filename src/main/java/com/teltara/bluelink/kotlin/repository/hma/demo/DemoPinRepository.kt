/*
 * Implements PinRepository as a stub that does no network or PIN work. Both methods return null,
 * so any caller using this demo repository must handle a null token call or response.
 */
package com.teltara.bluelink.kotlin.repository.hma.demo

import com.dalsania.servermodule.model.response.biometry.PINRefreshTokenResponse
import com.dalsania.servermodule.model.response.biometry.PINTokenResponse
import com.teltara.bluelink.kotlin.model.entity.base.CommonResponse
import com.teltara.bluelink.kotlin.repository.hma.PinRepository
import retrofit2.Call

class DemoPinRepository : PinRepository {

    override fun refreshPinToken(
        url: String?,
        uuid: String
    ): Call<PINRefreshTokenResponse>? {

        return null
    }

    override suspend fun getPinToken(
        url: String,
        body: String?,
        pin: String
    ): CommonResponse<PINTokenResponse>? {
        return null
    }
}
