/*
 * Serves the authentication repository in demo mode from canned data instead of the network. Each
 * data method builds a new HMADemoDataFactory and asks it for a given response type keyed by a
 * RemoteTypeAction. The arguments passed in are not used.
 */
package com.teltara.bluelink.kotlin.repository.hma.demo

import com.dalsania.servermodule.model.response.CovisintAuthRes
import com.dalsania.servermodule.model.response.FeatureResponse
import com.dalsania.servermodule.model.response.PinRes
import com.dalsania.servermodule.model.response.RefreshTokenResponse
import com.dalsania.servermodule.model.response.VehicleResponse
import com.dalsania.servermodule.model.security.SecurityAnswer
import com.teltara.bluelink.kotlin.model.entity.base.CommonResponse
import com.teltara.bluelink.kotlin.repository.hma.AuthRepository
import com.teltara.bluelink.model.RemoteTypeAction
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.feature.VehicleFeatureHolder
import com.teltara.bluelink.util.common.FeatureUtil
import okhttp3.ResponseBody
import retrofit2.Call

class HMADemoAuthDataRepository : AuthRepository {
    /**
     * Token refresh and logout have no demo result: both return null, so callers must handle a
     * null result.
     */
    override fun refreshToken(pin: String?): Call<RefreshTokenResponse>? {
        return null
    }

    override suspend fun logout(userInfo: UserInfo): CommonResponse<ResponseBody>? {
        return null
    }

    override suspend fun submitSecurityAnswer(userInfo: UserInfo,
                                securityAnswer: SecurityAnswer?, eSecIndex: String, eSecAnswer: String, confRegId: String,
                                 ): CommonResponse<PinRes>? {
        // Submitting a security answer is served by the CHANGE_PIN demo data, typed as PinRes.
        val factory = HMADemoDataFactory()
        return factory.execute(PinRes::class.java, RemoteTypeAction.CHANGE_PIN)
    }

    override suspend fun getVehicle(part1: String?, part2: String, isCA: Boolean): CommonResponse<VehicleResponse>? {
        val factory = HMADemoDataFactory()
        // Any part1, part2 and isCA return the same ENROLLMENT_DETAIL demo vehicle.
        return factory.execute(VehicleResponse::class.java, RemoteTypeAction.ENROLLMENT_DETAIL)
    }

    override suspend fun getVehicleFeatures(userInfo: UserInfo): CommonResponse<VehicleFeatureHolder>? {
        val factory = HMADemoDataFactory()
        val response = factory.execute(FeatureResponse::class.java, RemoteTypeAction.FEATURE_DETAIL)

        // featureData is null when execute returns null. Either way a non-null CommonResponse is
        // returned, built from FeatureUtil's holder with a null second argument.
        val featureData = response?.response

        return CommonResponse(
            FeatureUtil.buildFeatureHolder(featureData), null)
    }

    override suspend fun authenticateCovisint(deviceId: String, tokenId: String): CommonResponse<CovisintAuthRes>? {
        val factory = HMADemoDataFactory()
        // Demo authentication reuses the LOGIN demo data for any deviceId and tokenId.
        return factory.execute(CovisintAuthRes::class.java, RemoteTypeAction.LOGIN)
    }
}
