/*
 * Declares the remote vehicle commands and the reads that go with them as suspend calls, so
 * callers run them inside a coroutine. All but sendPINRequest and sendSVMImageRequest take the
 * signed-in UserInfo. Commands that need the user's PIN take it as a separate String, and most
 * commands also accept a nullable LoggerHeader. Climate start, remote start and the alarm lamp
 * also carry a request body plus a requestName String. Both the CommonResponse and, where its type
 * argument is marked nullable, the payload inside it may be null, so callers check both levels
 * before reading a RemoteResponse.
 */
package com.teltara.bluelink.kotlin.repository.hma

import com.dalsania.servermodule.model.LoggerHeader
import com.dalsania.servermodule.model.PresetRequestItem
import com.dalsania.servermodule.model.request.AEClimateStartRequest
import com.dalsania.servermodule.model.request.AlarmLampRequest
import com.dalsania.servermodule.model.request.RemoteStartRequest
import com.dalsania.servermodule.model.response.CurrentRemoteStatusResponse
import com.dalsania.servermodule.model.response.PresetResponse
import com.dalsania.servermodule.model.response.RemoteResponse
import com.dalsania.servermodule.model.response.RemoteStatusRes
import com.dalsania.servermodule.model.response.ValetModeResponse
import com.dalsania.servermodule.model.response.VehicleGen1LocationRes
import com.dalsania.servermodule.model.response.VehicleLocationRes
import com.teltara.bluelink.kotlin.model.entity.base.CommonResponse
import com.teltara.bluelink.model.UserInfo
import okhttp3.ResponseBody

/**
 * Suspend calls: each resumes with the CommonResponse.
 */
interface RemoteRepository {

    /**
     * userId, pin and sessionId are all Strings, so a swapped argument still compiles; keep this
     * order. Unlike the command calls, its RemoteResponse type argument is not marked nullable.
     */
    suspend fun sendPINRequest(userId: String, pin: String, sessionId: String): CommonResponse<RemoteResponse>?

    suspend fun sendFindMyCarRequest(user: UserInfo, loggerHeader: LoggerHeader?, pin: String, isAEVehicle: Boolean): CommonResponse<VehicleLocationRes?>?

    suspend fun sendFindMyCarGen1Request(user: UserInfo, requestId: String): CommonResponse<VehicleGen1LocationRes?>?

    suspend fun sendGetValetModeRequest(user: UserInfo, requestId: String, header: LoggerHeader?): CommonResponse<ValetModeResponse>?

    suspend fun sendRemoteLockRequest(user: UserInfo, header: LoggerHeader?): CommonResponse<RemoteResponse?>?

    suspend fun sendRemoteStopRequest(user: UserInfo, header: LoggerHeader?): CommonResponse<RemoteResponse?>?

    suspend fun sendRemoteLightsRequest(user: UserInfo, header: LoggerHeader?): CommonResponse<RemoteResponse?>?

    suspend fun sendRemoteTrunkOpenRequest(user: UserInfo, header: LoggerHeader?): CommonResponse<RemoteResponse?>?

    suspend fun sendRemoteHornLightsRequest(user: UserInfo, header: LoggerHeader?, pin: String): CommonResponse<RemoteResponse?>?

    suspend fun sendRemoteClimateStartRequest(user: UserInfo, header: LoggerHeader?, pin: String, request: AEClimateStartRequest, requestName: String): CommonResponse<RemoteResponse?>?

    suspend fun sendRemoteClimateStopRequest(user: UserInfo, header: LoggerHeader?, pin: String): CommonResponse<RemoteResponse?>?

    suspend fun sendRemoteStartRequest(user: UserInfo, header: LoggerHeader?, pin: String, request: RemoteStartRequest, type: Int, requestName: String): CommonResponse<RemoteResponse?>?

    suspend fun sendRemoteChargeStartRequest(user: UserInfo, header: LoggerHeader?): CommonResponse<RemoteResponse?>?

    suspend fun sendRemoteChargeStopRequest(user: UserInfo, header: LoggerHeader?): CommonResponse<RemoteResponse?>?

    suspend fun sendRemoteUnlockRequest(user: UserInfo, header: LoggerHeader?, pin: String): CommonResponse<RemoteResponse?>?

    /**
     * The PIN String comes before the request body and the request name after it, so callers must
     * keep each value in its slot.
     */
    suspend fun sendRemoteAlarmLamp(user: UserInfo, header: LoggerHeader?, pin: String, request: AlarmLampRequest, requestName: String): CommonResponse<RemoteResponse?>?

    suspend fun sendDeActiveValetModeRequest(user: UserInfo, header: LoggerHeader?, pin: String): CommonResponse<RemoteResponse?>?

    suspend fun saveRemoteStartPresettingRequest(user: UserInfo, request: PresetRequestItem): CommonResponse<PresetResponse>?

    suspend fun getRemoteStartPresettingRequest(user: UserInfo, isClimate: Boolean): CommonResponse<PresetResponse>?

    suspend fun getCurrentRemoteStatus(user: UserInfo): CommonResponse<CurrentRemoteStatusResponse>?

    suspend fun sendGetRemoteStatusRequest(user: UserInfo, serviceType: String, tid: String): CommonResponse<RemoteStatusRes>?

    suspend fun sendSVMImageRequest(pin: String): CommonResponse<RemoteResponse?>?

    suspend fun sendSetUserConsentRequest(user: UserInfo, value: String): CommonResponse<ResponseBody>?
}
