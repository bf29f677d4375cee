/*
 * Declares suspend calls for the vehicle and account services other than remote commands, such as
 * status, charge reservations, EV schedules, messages, notification settings, diagnostics,
 * security questions and service history. Most calls take the signed-in UserInfo.
 * checkForceUpdate, getSecurityQuestion, getSsoToken, reportHpkp and sendRemoteCommand instead
 * name their target by a request object, username, token, URL or VIN, and getSvmInfo takes
 * nothing. The create, register, report, submit and update calls resume with an untyped okhttp
 * ResponseBody, except updateSocSettings, which resumes with a VehicleStatusRes. Every result is a
 * nullable CommonResponse.
 */
package com.teltara.bluelink.kotlin.repository.hma

import com.dalsania.servermodule.model.AEReservChargeInfoBase
import com.dalsania.servermodule.model.ChargeReservation
import com.dalsania.servermodule.model.LoggerHeader
import com.dalsania.servermodule.model.messagecenter.MessagesResponse
import com.dalsania.servermodule.model.request.ForceUpdateRequest
import com.dalsania.servermodule.model.request.HPKPReportRequest
import com.dalsania.servermodule.model.request.NotificationSettingRequest
import com.dalsania.servermodule.model.request.SOCSettingsRequest
import com.dalsania.servermodule.model.response.DtcResponse
import com.dalsania.servermodule.model.response.ForceUpdateResponse
import com.dalsania.servermodule.model.response.MvrInfoRes
import com.dalsania.servermodule.model.response.NotificationSettingResponse
import com.dalsania.servermodule.model.response.PowerConsumptionResponse
import com.dalsania.servermodule.model.response.RemoteResponse
import com.dalsania.servermodule.model.response.RemoteServiceHistoryResponse
import com.dalsania.servermodule.model.response.SSOTokenResponse
import com.dalsania.servermodule.model.response.SVMResponse
import com.dalsania.servermodule.model.response.SXMResponse
import com.dalsania.servermodule.model.response.SignalHistoryRes
import com.dalsania.servermodule.model.response.VehicleStatusRes
import com.dalsania.servermodule.model.security.SecurityQuestionResponse
import com.dalsania.servermodule.model.security.SecurityRequest
import com.teltara.bluelink.kotlin.model.entity.base.CommonResponse
import com.teltara.bluelink.model.UserInfo
import okhttp3.ResponseBody

/**
 * getVehicleStatus is the only call here that takes a LoggerHeader, and unlike the remote commands
 * it does not accept null. The date range of getRemoteServiceHistory and the type and subType
 * filters of getMessagesByType are plain Strings, so the compiler does not check their format.
 */
interface VehicleServiceRepository {

    /**
     * It needs no UserInfo, so it can be called without a signed-in user. The timestamp is a bare
     * Long, so its unit is not fixed by the type.
     */
    suspend fun checkForceUpdate(forceUpdateRequest: ForceUpdateRequest, timestamp: Long): CommonResponse<ForceUpdateResponse>?

    suspend fun createChargeReservation(userInfo: UserInfo, chargeReservation: ChargeReservation): CommonResponse<ResponseBody>?

    suspend fun getChargeReservation(userInfo: UserInfo, refresh: Boolean): CommonResponse<ChargeReservation>?

    suspend fun getDtcInfo(userInfo: UserInfo): CommonResponse<DtcResponse>?

    suspend fun getMessages(userInfo: UserInfo): CommonResponse<MessagesResponse>?

    suspend fun getMessagesByType(userInfo: UserInfo, type: String, subType: String, refresh: Boolean): CommonResponse<MessagesResponse>?

    suspend fun getMvrInfo(userInfo: UserInfo, vin: String, mvrId: String): CommonResponse<MvrInfoRes>?

    suspend fun getNotificationSettings(userInfo: UserInfo): CommonResponse<NotificationSettingResponse>?

    suspend fun getPowerConsumption(userInfo: UserInfo): CommonResponse<PowerConsumptionResponse>?

    suspend fun getEvChargeSchedule(userInfo: UserInfo, refresh: Boolean): CommonResponse<AEReservChargeInfoBase>?

    suspend fun getSecurityQuestion(username: String): CommonResponse<SecurityQuestionResponse>?

    suspend fun getSignalHistory(userInfo: UserInfo): CommonResponse<SignalHistoryRes>?

    suspend fun getSsoToken(username: String, token: String): CommonResponse<SSOTokenResponse>?

    suspend fun getSvmInfo(): CommonResponse<SVMResponse>?

    suspend fun getSxmInfo(userInfo: UserInfo): CommonResponse<SXMResponse>?

    suspend fun getUnreadMessages(userInfo: UserInfo): CommonResponse<MessagesResponse>?

    suspend fun getVehicleStatus(userInfo: UserInfo, loggerHeader: LoggerHeader, refresh: Boolean): CommonResponse<VehicleStatusRes>?

    suspend fun registerDevice(userInfo: UserInfo): CommonResponse<ResponseBody>?

    suspend fun getRemoteServiceHistory(userInfo: UserInfo, startDate: String, endDate: String): CommonResponse<RemoteServiceHistoryResponse>?

    suspend fun reportHpkp(url: String, hpkpReportRequest: HPKPReportRequest): CommonResponse<ResponseBody>?

    suspend fun sendRemoteCommand(vin: String, serviceType: String, transactionId: String): CommonResponse<RemoteResponse>?

    suspend fun submitSecurityRequest(userInfo: UserInfo, securityRequest: SecurityRequest): CommonResponse<ResponseBody>?

    suspend fun updateChargeReservation(userInfo: UserInfo, chargeInfo: AEReservChargeInfoBase): CommonResponse<ResponseBody>?

    suspend fun updateNotificationSettings(userInfo: UserInfo, notificationSettingRequest: NotificationSettingRequest): CommonResponse<ResponseBody>?

    suspend fun updateSocSettings(userInfo: UserInfo, socSettingsRequest: SOCSettingsRequest): CommonResponse<VehicleStatusRes>?
}
