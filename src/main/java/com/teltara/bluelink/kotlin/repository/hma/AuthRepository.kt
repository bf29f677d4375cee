/*
 * Suspend contract for sign-in and account setup: authenticating with a username and password,
 * loading the vehicle list and vehicle features, logging out, answering a security question for a
 * PIN, and refreshing the token. Every method except refreshToken suspends and resolves to a
 * nullable CommonResponse. refreshToken instead returns a Retrofit Call, which the caller runs
 * itself.
 */
package com.teltara.bluelink.kotlin.repository.hma

import com.dalsania.servermodule.model.response.CovisintAuthRes
import com.dalsania.servermodule.model.response.PinRes
import com.dalsania.servermodule.model.response.RefreshTokenResponse
import com.dalsania.servermodule.model.response.VehicleResponse
import com.dalsania.servermodule.model.security.SecurityAnswer
import com.teltara.bluelink.kotlin.model.entity.base.CommonResponse
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.feature.VehicleFeatureHolder
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * Only getVehicle and refreshToken accept a nullable token string; the other methods take non-null
 * Strings or a UserInfo.
 */
interface AuthRepository {
    /**
     * Takes the raw username and password; there is no UserInfo yet at this point.
     */
    suspend fun authenticateCovisint(username: String, password: String): CommonResponse<CovisintAuthRes>?

    /**
     * Takes the token and userId separately instead of UserInfo; refresh is passed on to the
     * implementation.
     */
    suspend fun getVehicle(token: String?, userId: String, refresh: Boolean): CommonResponse<VehicleResponse>?

    suspend fun getVehicleFeatures(userInfo: UserInfo): CommonResponse<VehicleFeatureHolder>?

    suspend fun logout(userInfo: UserInfo): CommonResponse<ResponseBody>?

    /**
     * Unlike the other methods, returns a Retrofit Call, so the caller must execute or enqueue it.
     */
    fun refreshToken(refreshToken: String?): Call<RefreshTokenResponse>?

    /**
     * userId, pin and vin are all Strings, so the compiler does not catch a wrong argument order.
     */
    suspend fun submitSecurityAnswer(userInfo: UserInfo, securityAnswer: SecurityAnswer?, userId: String, pin: String, vin: String): CommonResponse<PinRes>?
}
