/*
 * Implements the vehicle-service repository as network calls, one HTTP request per method. Each
 * method passes a block to requestCall, sometimes with a string argument, and the result comes
 * back as a CommonResponse. Most blocks get the API interface from createApi with a lambda that
 * takes the request chain and hands it to one RequestHeaders builder, usually along with header
 * info from a UserInfo. checkForceUpdate and reportHpkp do not use createApi: each builds its own
 * OkHttp client and Retrofit instance through HmaNetworkFactory. Two methods also read or write
 * shared app state: getMessagesByType reads stored preferences, and getVehicleStatus updates
 * RemoteTimeTracker.
 */
package com.teltara.bluelink.kotlin.repository.hma.network

import app.request.headers.RequestHeaders
import com.dalsania.servermodule.apiv2.APIRemoteActionReqeust
import com.dalsania.servermodule.model.AEReservChargeInfoBase
import com.dalsania.servermodule.model.ChargeReservation
import com.dalsania.servermodule.model.LoggerHeader
import com.dalsania.servermodule.model.messagecenter.MessagesResponse
import com.dalsania.servermodule.model.request.ForceUpdateRequest
import com.dalsania.servermodule.model.request.HPKPReportRequest
import com.dalsania.servermodule.model.request.NotificationSettingRequest
import com.dalsania.servermodule.model.request.RemotePinRequest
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
import com.teltara.bluelink.appstate.RemoteTimeTracker
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.model.entity.base.CommonResponse
import com.teltara.bluelink.kotlin.repository.hma.VehicleServiceRepository
import com.teltara.bluelink.model.RemoteTypeAction
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.util.features.RemoteServiceHistoryHelper
import okhttp3.ResponseBody

/**
 * Holds no fields of its own, so every call depends only on its arguments, the shared singletons
 * it reads, and the requestCall and createApi helpers inherited from HMABaseDataRepository.
 */
class HMANetOthersDataRepository : HMABaseDataRepository(), VehicleServiceRepository {
    override suspend fun getMvrInfo(
        userInfo: UserInfo,
        tid: String,
        date: String
    ): CommonResponse<MvrInfoRes> = requestCall {
        // The endpoint method takes no arguments, so tid and date reach the server only through
        // the headers built here.
        createApi { chain -> RequestHeaders.buildDateOrTidRequest(chain, userInfo.toHeaderInfo(), tid, date) }.getMvrInfo()
    }

    override suspend fun registerDevice(userInfo: UserInfo): CommonResponse<ResponseBody> =
        requestCall("DeleteChargeSchedule") {
            createApi { chain -> RequestHeaders.buildIssRegistrationRequest(chain, userInfo.toHeaderInfo()) }.postPHEVChargeScheduleCancel()
        }

    override suspend fun getSsoToken(
        id: String,
        client: String
    ): CommonResponse<SSOTokenResponse> = requestCall("SSO") {
        // Header info comes from the shared UserInfo instance rather than from a caller-supplied
        // object; id and client also travel only in the headers.
        createApi { chain -> RequestHeaders.buildReferenceRequest(chain, UserInfo.getInstance().toHeaderInfo(), id, client) }.getSSOToken()
    }

    override suspend fun getMessages(userInfo: UserInfo): CommonResponse<MessagesResponse> =
        requestCall("GetInboxMessage") {
            createApi { chain -> RequestHeaders.buildAlertRequest(chain, userInfo.toHeaderInfo()) }.getInboxMessages()
        }

    override suspend fun getSvmInfo(): CommonResponse<SVMResponse> = requestCall {
        // Like getSsoToken, this takes no parameters and builds its headers from the shared
        // UserInfo instance.
        createApi { chain -> RequestHeaders.buildIssBrandRequest(chain, UserInfo.getInstance().toHeaderInfo()) }.getSVMDetail()
    }

    override suspend fun updateSocSettings(
        userInfo: UserInfo,
        request: SOCSettingsRequest
    ): CommonResponse<VehicleStatusRes> = requestCall("SetTargetSOC") {
        createApi { chain -> RequestHeaders.buildVehicleSecretRequest(chain, userInfo.toHeaderInfo()) }.postSetSOCSettings(request)
    }

    override suspend fun getRemoteServiceHistory(
        userInfo: UserInfo,
        fromDate: String,
        toDate: String
    ): CommonResponse<RemoteServiceHistoryResponse> = requestCall {
        // The raw history is not returned directly: it goes through
        // RemoteServiceHistoryHelper.filterFeatureHistory, and only the filtered list is placed
        // into a new RemoteServiceHistoryResponse.
        createApi { chain -> RequestHeaders.buildTransactionRequest(chain, userInfo.toHeaderInfo()) }
            .getRemoteHistory(fromDate, toDate)
            .let { historys ->
                RemoteServiceHistoryResponse().apply {
                    list = RemoteServiceHistoryHelper.filterFeatureHistory(historys)
                }
            }
    }

    override suspend fun getEvChargeSchedule(
        userInfo: UserInfo,
        refresh: Boolean
    ): CommonResponse<AEReservChargeInfoBase> = requestCall("GetChargeSchedule") {
        // The refresh flag is passed only to the header builder; getChargeReservation uses the
        // same builder for its own schedule endpoint.
        createApi { chain -> RequestHeaders.buildRefreshRequest(chain, userInfo.toHeaderInfo(), refresh) }.getEVChargeSchedule()
    }

    override suspend fun getSecurityQuestion(userId: String): CommonResponse<SecurityQuestionResponse> =
        requestCall("GetSecurityQuestions") {
            // No UserInfo is involved here; the headers come from buildClientCredentialsRequest
            // alone, and userId is passed to the endpoint itself.
            createApi { chain -> RequestHeaders.buildClientCredentialsRequest(chain) }.getSecurityQuestions(userId)
        }

    override suspend fun sendRemoteCommand(
        userId: String,
        pin: String,
        token: String
    ): CommonResponse<RemoteResponse> = requestCall("ValidatePIN") {
        // The request body carries the user id and the PIN, while the PIN and the token are also
        // given to buildPinTokenRequest for the headers.
        val request = RemotePinRequest().apply {
            this.userId = userId
            this.blueLinkServicePin = pin
        }
        createApi { chain -> RequestHeaders.buildPinTokenRequest(chain, pin, token) }.postValidPin(request)
    }

    override suspend fun getMessagesByType(
        userInfo: UserInfo,
        alertId: String,
        statusId: String,
        isRead: Boolean
    ): CommonResponse<MessagesResponse> = requestCall("UpdateMessageStatus") {
        createApi { chain ->
            // The account id is looked up each time the header is built
            val vehicleResponse = PreferenceProvider.getSharePreference().vehicleResponse
            // Resolves to null unless a vehicle response is stored and it has a user, for example
            // when nothing has been saved yet; the null account id is then handed to the header
            // builder as is.
            val primaryAccountId =
                if (vehicleResponse != null && PreferenceProvider.getSharePreference().vehicleResponse?.user != null) {
                    PreferenceProvider.getSharePreference().vehicleResponse?.user?.accountId
                } else {
                    null
                }
            // Builds the alert id, status id and read flag into the headers, because
            // updateMessageStatus itself takes no arguments.
            RequestHeaders.buildAlertStatusRequest(chain, userInfo.toHeaderInfo(), primaryAccountId, alertId, statusId, isRead)
        }.updateMessageStatus()
    }

    override suspend fun checkForceUpdate(
        request: ForceUpdateRequest,
        timeoutMs: Long
    ): CommonResponse<ForceUpdateResponse> = requestCall {
        // Builds a new client on every call with the caller's timeoutMs instead of going through
        // createApi, so no RequestHeaders builder is applied to this request.
        val factory = HmaNetworkFactory
        factory.newClientBuilder().apply {
            factory.configureClient(this, timeoutMs)
        }.build().let { client ->
            factory.buildRetrofitWithNulls(client).create(APIRemoteActionReqeust::class.java).postForceUpdate(request)
        }
    }

    override suspend fun getUnreadMessages(userInfo: UserInfo): CommonResponse<MessagesResponse> =
        requestCall("GetDeletedMessage") {
            // Uses the same header builder as getMessages; only the endpoint method differs.
            createApi { chain -> RequestHeaders.buildAlertRequest(chain, userInfo.toHeaderInfo()) }.getDeletedMessages()
        }

    override suspend fun reportHpkp(hostname: String, request: HPKPReportRequest): CommonResponse<ResponseBody> = requestCall {
        val factory = HmaNetworkFactory
        // Client with the default timeout settings
        factory.newClientBuilder().apply {
            // As in checkForceUpdate, a new client and Retrofit instance are created per call, and
            // no RequestHeaders builder is applied; the hostname is passed to the endpoint
            // together with the report body.
            factory.configureClient(this)
        }.build().let { client ->
            factory.buildRetrofitWithNulls(client).create(APIRemoteActionReqeust::class.java).postReportHPKP(hostname, request)
        }
    }

    override suspend fun getDtcInfo(userInfo: UserInfo): CommonResponse<DtcResponse> = requestCall("DiagnosticReport") {
        // Headers come from buildUserVinAuthRequest and the endpoint takes no body.
        createApi { chain -> RequestHeaders.buildUserVinAuthRequest(chain, userInfo.toHeaderInfo()) }.getVehicleHealthStatus()
    }

    override suspend fun getSxmInfo(userInfo: UserInfo): CommonResponse<SXMResponse> =
        requestCall("GetRadioAccountInformation") {
            // The auth token is passed to the builder separately, alongside the header info
            // derived from the same UserInfo.
            createApi { chain -> RequestHeaders.buildRadioAccountRequest(chain, userInfo.authToken, userInfo.toHeaderInfo()) }.getRadioAccountInformation()
        }

    override suspend fun getPowerConsumption(userInfo: UserInfo): CommonResponse<PowerConsumptionResponse> = requestCall {
        // Headers come from buildVinLoginRequest; like getDtcInfo, this is a plain read with no
        // body.
        createApi { chain -> RequestHeaders.buildVinLoginRequest(chain, userInfo.toHeaderInfo()) }.getPowerConsumption()
    }

    override suspend fun createChargeReservation(
        userInfo: UserInfo,
        reservChargeInfo: ChargeReservation
    ): CommonResponse<ResponseBody> = requestCall {
        // Creating a reservation and editing a schedule in updateChargeReservation both use
        // buildEvStatusRequest and differ only in endpoint and body type.
        createApi { chain -> RequestHeaders.buildEvStatusRequest(chain, userInfo.toHeaderInfo()) }.postPHEVChargeScheduleSet(reservChargeInfo)
    }

    override suspend fun updateNotificationSettings(
        userInfo: UserInfo,
        request: NotificationSettingRequest
    ): CommonResponse<ResponseBody> = requestCall("SaveNotificationDeviceSettings") {
        // Saving and reading notification settings in getNotificationSettings share
        // buildBrandIndicatorRequest, so any header change affects both calls.
        createApi { chain -> RequestHeaders.buildBrandIndicatorRequest(chain, userInfo.toHeaderInfo()) }.postNotificationSettings(request)
    }

    override suspend fun getSignalHistory(userInfo: UserInfo): CommonResponse<SignalHistoryRes> =
        requestCall("MvrHistory") {
            // Headers come from buildSignalRequest and the endpoint takes no body.
            createApi { chain -> RequestHeaders.buildSignalRequest(chain, userInfo.toHeaderInfo()) }.getSignalHistory()
        }

    override suspend fun getNotificationSettings(
        userInfo: UserInfo
    ): CommonResponse<NotificationSettingResponse> = requestCall("GetNotificationDeviceSettings") {
        createApi { chain -> RequestHeaders.buildBrandIndicatorRequest(chain, userInfo.toHeaderInfo()) }.getNotificationSettings()
    }

    override suspend fun submitSecurityRequest(
        userInfo: UserInfo,
        request: SecurityRequest
    ): CommonResponse<ResponseBody> = requestCall("ValidateSecurityAnswer") {
        // The security answers go in the request body, while buildClientSecretTokenRequest builds
        // the headers from the user's header info.
        createApi { chain -> RequestHeaders.buildClientSecretTokenRequest(chain, userInfo.toHeaderInfo()) }.postSecurityAnswers(request)
    }

    override suspend fun getChargeReservation(
        userInfo: UserInfo,
        refresh: Boolean
    ): CommonResponse<ChargeReservation> = requestCall("GetChargeSchedule") {
        // Shares the refresh header builder with getEvChargeSchedule but calls the PHEV endpoint
        // and returns a ChargeReservation.
        createApi { chain -> RequestHeaders.buildRefreshRequest(chain, userInfo.toHeaderInfo(), refresh) }.getPhevChargeSchedule()
    }

    override suspend fun updateChargeReservation(
        userInfo: UserInfo,
        request: AEReservChargeInfoBase
    ): CommonResponse<ResponseBody> = requestCall("EditChargeSchedule") {
        createApi { chain -> RequestHeaders.buildEvStatusRequest(chain, userInfo.toHeaderInfo()) }.postEVChargeScheduleSet(request)
    }

    override suspend fun getVehicleStatus(
        userInfo: UserInfo,
        header: LoggerHeader,
        refresh: Boolean
    ): CommonResponse<VehicleStatusRes> = requestCall("VehicleStatus") {
        // The remote action id for vehicle status and the caller's LoggerHeader are built into the
        // headers together with the refresh flag.
        val response = createApi { chain ->
            RequestHeaders.buildLoggedRefreshRequest(chain, userInfo.toHeaderInfo(), refresh, RemoteTypeAction.VEHICLE_STATUS.id, header)
        }.getVehicleStatus()
        // Runs only after getVehicleStatus has returned without throwing, and only for refresh
        // requests, so a cached read (refresh false) never updates the tracker.
        if (refresh) RemoteTimeTracker.instance.recordRemoteSuccess()
        response
    }
}
