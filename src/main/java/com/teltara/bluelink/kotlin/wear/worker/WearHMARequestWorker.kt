/*
 * Runs one queued smartwatch request as background work and stores the result for the caller to
 * pick up. doWork reads a RequestBasicEvent saved as JSON under this worker's id and hands it to
 * dispatchRequestByType. Settings, enrollment, version, logout, push and geo-address requests are
 * answered at once. Every other action goes through dispatchRequest, which checks the feature flag
 * and then calls a send method. Each send method runs inside prepareRequest (network, login and
 * VIN checks), calls a repository and turns the reply into a WearResult, which doWork writes back
 * as JSON under the same id.
 */
package com.teltara.bluelink.kotlin.wear.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.dalsania.servermodule.context.SignContext
import com.dalsania.servermodule.model.AEReservChargeInfoBase
import com.dalsania.servermodule.model.RequestUnit
import com.dalsania.servermodule.model.request.AEClimateStartRequest
import com.dalsania.servermodule.model.request.RemoteStartRequest
import com.dalsania.servermodule.model.response.RemoteResponse
import com.dalsania.servermodule.model.response.VehicleResponse
import com.dalsania.servermodule.model.wear.ActionType
import com.dalsania.servermodule.model.wear.GeoAddressRequest
import com.dalsania.servermodule.model.wear.RemoteActionRequest
import com.dalsania.servermodule.model.wear.RequestBasicEvent
import com.dalsania.servermodule.model.wear.ResponseAction
import com.dalsania.servermodule.model.wear.VehicleClimateSettingsResponse
import com.dalsania.servermodule.model.wear.VehicleGenerationResponse
import com.dalsania.servermodule.model.wear.VersionRequest
import com.dalsania.servermodule.model.wear.WearResult
import com.teltara.bluelink.R
import com.teltara.bluelink.app.SDMApplication
import com.teltara.bluelink.helper.ActionMessageResolver
import com.teltara.bluelink.helper.ErrorRateLimiter5Sync
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.model.entity.base.CommonResponse
import com.teltara.bluelink.kotlin.repository.hma.HMARepositoryFactory
import com.teltara.bluelink.kotlin.repository.mapsearch.MapSearchRepositoryFactory
import com.teltara.bluelink.kotlin.wear.WearResultFactory
import com.teltara.bluelink.kotlin.wear.tizen.getAddressDetails
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.feature.VehicleFeature
import com.teltara.bluelink.model.remote.EngineStatus
import com.teltara.bluelink.model.remote.EnumRemoteAction
import com.teltara.bluelink.util.common.DateUtil2
import com.teltara.bluelink.util.common.FeatureUtil
import com.teltara.bluelink.util.common.Utils
import com.teltara.bluelink.util.common.TextFormatter
import com.teltara.bluelink.util.features.DiagnosticLogger
import com.teltara.bluelink.util.features.RemoteUtil
import com.teltara.commonlib.CommonLog
import kotlinx.coroutines.delay
import security.crypto.CipherUtil

/**
 * One instance handles one queued request: doWork is the entry point, and the public send methods
 * are reached from dispatchRequest.
 */
class WearHMARequestWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {

    /**
     * Counts Gen1 car-finder polls across the recursive calls of sendFindMyGen1CarRequest; the
     * sixth poll that is still pending ends in an error instead of another wait.
     */
    private var retryCount = 0
    private val context = appContext

    /**
     * Feature 8 gates this action just as it gates REMOTE_START in dispatchRequest. A payload is
     * parsed, saved as the new engine status and echoed back. With no payload, the stored or
     * default status is returned with the message "Refresh". A payload that Gson parses to null
     * gives a null result.
     */
    private fun handleRemoteStartSettings(event: RequestBasicEvent): WearResult? {
        if (!FeatureUtil.isFeatureEnabled(8)) {
            val msg = FeatureUtil.getStatusMessage(context)
            return WearResultFactory.createErrorResult(
                ActionType.SET_REMOTE_START_SETTINGS.value,
                msg,
                ResponseAction.REMOTE_FEATURE_UNAVAILABLE.value
            )
        }

        val engineStatus: EngineStatus?
        var additionalMsg: String? = null

        // Saving here means a later REMOTE_START with no payload builds its request from these
        // settings through loadEngineStatus.
        if (event.payload != null) {
            engineStatus = Gson().fromJson(event.payload, EngineStatus::class.java)
            PreferenceProvider.getSharePreference().setEngineStatus(engineStatus)
        } else {
            engineStatus = loadEngineStatus()
            additionalMsg = "Refresh"
        }

        if (engineStatus != null) {
            return WearResultFactory.createOkResult(
                ActionType.SET_REMOTE_START_SETTINGS.value,
                additionalMsg,
                engineStatus.toString()
            )
        }
        return null
    }

    /**
     * Returns the stored engine status, or builds defaults and saves them, so that
     * handleRemoteStartSettings and REMOTE_START both see the same settings afterwards.
     */
    private fun loadEngineStatus(): EngineStatus {
        var engineStatus = PreferenceProvider.getSharePreference().getEngineStatus(null)
        if (engineStatus == null) {
            engineStatus = EngineStatus()
            // Defaults: run time 10, air control and defrost on, temperature value "72".
            engineStatus.engineDurationNum = 10
            engineStatus.isAirControlChecked = true
            engineStatus.isDefrosStatus = true
            engineStatus.temperatureUnit = ""
            engineStatus.temperatureNum = "72"
            PreferenceProvider.getSharePreference().setEngineStatus(engineStatus)
        }
        return engineStatus
    }

    /**
     * Three outcomes: a body goes to the PIN check, a response without a body becomes an error
     * result from its error fields, and no response at all gives null.
     */
    private fun buildResponseResult(actionId: Int, response: CommonResponse<RemoteResponse?>?): WearResult? {
        val remoteResponse = response?.response
        if (remoteResponse != null) {
            return handlePinResponse(remoteResponse, actionId)
        } else if (response != null) {
            return WearResultFactory.fromErrorResponse(response, actionId, context)
        }
        return null
    }

    /**
     * Shared by every PIN-based remote command that uses buildResponseResult. Any non-null
     * isBlueLinkServicePinValid counts as a failed PIN. A null value counts as success: it resets
     * the limiter and returns the selected vehicle's details as JSON.
     */
    private fun handlePinResponse(response: RemoteResponse, actionId: Int): WearResult? {
        val isPinInvalid = response.isBlueLinkServicePinValid != null
        var message = response.invalidAttemptMessage

        if (isPinInvalid) {
            // The error is recorded before isAllowed is asked, so the failure that reaches the
            // limit already gets PIN_COUNT_ERROR rather than PIN_ERROR.
            ErrorRateLimiter5Sync.getInstance().recordError()
            val responseAction: ResponseAction
            if (ErrorRateLimiter5Sync.getInstance().isAllowed()) {
                // The server's invalidAttemptMessage wins; the resolved PIN_ERROR text is only a
                // fallback.
                if (message == null) {
                    message = ActionMessageResolver.resolveErrorMessage(
                        context, ResponseAction.PIN_ERROR, null
                    )
                }
                // If neither source gives a message, the call ends with a NullPointerException
                // instead of returning a result.
                if (message == null) throw NullPointerException()
                responseAction = ResponseAction.PIN_ERROR
            } else {
                message = ActionMessageResolver.resolveErrorMessage(
                    context, ResponseAction.PIN_COUNT_ERROR, null
                )
                responseAction = ResponseAction.PIN_COUNT_ERROR
            }
            return WearResultFactory.createErrorResult(
                actionId,
                message,
                responseAction.value
            )
        } else {
            // A good PIN clears the failure count, so the limit applies only to failures in a row.
            ErrorRateLimiter5Sync.getInstance().reset()
            // EnumRemoteAction.factory and ActionType.valueOf both take the same actionId, so the
            // id must mean the same action in both enums.
            RemoteUtil.handleDemoRemoteAction(EnumRemoteAction.factory(actionId))
            val actionType = ActionType.valueOf(actionId)
            val msg = ActionMessageResolver.getActionMessage(actionType)
            return WearResultFactory.createOkResult(
                actionId,
                msg,
                Gson().toJson(UserInfo.getInstance().selectedVehicleDetail)
            )
        }
    }

    /**
     * Uses createStatusErrorResult rather than createErrorResult, so a missing network comes back
     * as a different kind of result from other errors.
     */
    private fun noNetworkResult(actionId: Int): WearResult? {
        val msg = ActionMessageResolver.resolveErrorMessage(context, ResponseAction.NO_NETWORK_ERROR, null)
        return WearResultFactory.createStatusErrorResult(actionId, msg, ResponseAction.NO_NETWORK_ERROR.value)
    }

    /**
     * A null input means the watch asked for settings: a default climate request is returned as
     * JSON, stamped with the current time. A non-null input means the watch sent settings: they
     * are saved under the current VIN and an empty OK is returned.
     */
    private fun buildClimateSettingsResult(response: VehicleClimateSettingsResponse?): WearResult? {
        if (response == null) {
            val climateSettings = VehicleClimateSettingsResponse()
            climateSettings.response = RemoteUtil.buildDefaultClimateStartRequest()
            climateSettings.lastUpdateTime = System.currentTimeMillis()
            val climateSettingsJson = Gson().toJson(climateSettings)
            return WearResultFactory.createOkResult(
                ActionType.CLIMATE_SETTINGS.value,
                null,
                climateSettingsJson
            )
        } else {
            val settingReq = response.response
            val userInfo = UserInfo.getInstance()
            PreferenceProvider.getSharePreference().setAEClimateSettings(userInfo.vin, settingReq)
            return WearResultFactory.createOkResult(
                ActionType.CLIMATE_SETTINGS.value,
                null,
                null
            )
        }
    }

    /**
     * A missing auth token is still reported as an OK result, with the login error text in the
     * message field and no data. A present token returns the selected vehicle, vehicle list,
     * features and demo flag in one VehicleGenerationResponse.
     */
    private fun getEnrollmentResult(): WearResult {
        val userInfo = UserInfo.getInstance()
        val vehicleResponse: VehicleResponse?
        return if (userInfo.authToken != null) {
            vehicleResponse = PreferenceProvider.getSharePreference().vehicleResponse
            val generationResponse = VehicleGenerationResponse()
            generationResponse.selectedVehicle = userInfo.selectedVehicleDetail
            generationResponse.vehicleResponse = vehicleResponse
            generationResponse.featureResponse = PreferenceProvider.getSharePreference().featureResponse
            generationResponse.isDemo = PreferenceProvider.getSharePreference().isDemoMode
            WearResultFactory.createOkResult(
                ActionType.GET_ENROLLMENT.value,
                null,
                generationResponse.toString()
            )
        } else {
            val errorMsg = context.getString(R.string.watch_login_error_msg)
            WearResultFactory.createOkResult(ActionType.GET_ENROLLMENT.value, errorMsg, null)
        }
    }

    /**
     * A null payload gives a null VersionRequest, so it lands in the error branch just like a
     * version mismatch does.
     */
    private fun checkVersionResult(event: RequestBasicEvent): WearResult? {
        val request2 = Gson().fromJson(event.payload, VersionRequest::class.java)
        if (request2 != null) {
            val name = Utils.getVersionCode(context)
            // Only an exact match with the phone app's version code passes.
            if (name == request2.versionCode) {
                return WearResultFactory.createOkResult(ActionType.VERSION.value, null, null)
            }
        }
        // The error reuses the request's action id. VERSION.value is passed in the slot where
        // other callers pass a ResponseAction value.
        val actionId = event.header?.actionID ?: 0
        return WearResultFactory.createErrorResult(
            actionId,
            "Please update ExampleDrive wear app",
            ActionType.VERSION.value
        )
    }

    private fun logoutResult(): WearResult {
        return WearResultFactory.createOkResult(ActionType.LOGOUT.value, null, null)
    }

    /**
     * Passes the incoming payload back unchanged in an OK result.
     */
    private fun pushResult(event: RequestBasicEvent): WearResult {
        return WearResultFactory.createOkResult(ActionType.PUSH.value, null, event.payload)
    }

    /**
     * Checks the network first so that no repository call is made offline. The block runs only
     * when the network is available.
     */
    private suspend fun checkRequestNetwork(actionId: Int, block: suspend () -> WearResult?): WearResult? {
        return if (!Utils.isNetworkAvailable(context)) {
            noNetworkResult(actionId)
        } else {
            block()
        }
    }

    /**
     * Wraps checkRequestNetwork and adds two more checks, in this order: network, then auth token
     * (SESSION_TIMEOUT_ERROR), then VIN (LACK_OF_VIN_ERROR). The block runs only when all three
     * pass.
     */
    private suspend fun prepareRequest(actionId: Int, block: suspend () -> WearResult?): WearResult? {
        return checkRequestNetwork(actionId) {
            val userInfo = UserInfo.getInstance()
            var errorResult: WearResult? = null
            var errorMsg: String

            if (userInfo.authToken != null) {
                if (userInfo.vin != null) {
                    CommonLog.debug("WearHMARequestWorker", "---OK Prepare---")
                } else {
                    CommonLog.debug("WearHMARequestWorker", "")
                    errorMsg = context.getString(R.string.watch_vin_error_msg)
                    errorResult = WearResultFactory.createErrorResult(
                        actionId,
                        errorMsg,
                        ResponseAction.LACK_OF_VIN_ERROR.value
                    )
                }
            } else {
                errorMsg = context.getString(R.string.watch_login_error_msg)
                errorResult = WearResultFactory.createErrorResult(
                    actionId, errorMsg,
                    ResponseAction.SESSION_TIMEOUT_ERROR.value
                )
            }

            // Returning the error result in place of calling block means a failed check makes no
            // network call.
            if (errorResult == null) {
                block()
            } else {
                errorResult
            }
        }
    }

    // remote request
    suspend fun sendRemoteStartRequest(
        actionId: Int,
        pin: String,
        content: RemoteStartRequest
    ): WearResult? {
        // The fixed arguments 0 and "RemoteStart" are passed unchanged to the repository. The
        // result goes through the shared PIN handling in buildResponseResult.
        return prepareRequest(actionId) {
            val remoteRepository = HMARepositoryFactory.createRemoteRepository()
            val response = remoteRepository.sendRemoteStartRequest(
                UserInfo.getInstance(),
                DiagnosticLogger.buildLoggerHeader(context),
                pin,
                content,
                0,
                "RemoteStart"
            )
            buildResponseResult(actionId, response)
        }
    }

    /**
     * Takes no PIN, but its reply still goes through handlePinResponse, and a successful reply
     * resets the PIN failure limiter.
     */
    suspend fun sendRemoteStopRequest(actionId: Int): WearResult? {
        return prepareRequest(actionId) {
            val remoteRepository = HMARepositoryFactory.createRemoteRepository()
            val response = remoteRepository.sendRemoteStopRequest(
                UserInfo.getInstance(),
                DiagnosticLogger.buildLoggerHeader(context)
            )
            buildResponseResult(actionId, response)
        }
    }

    suspend fun sendRemoteUnlockRequest(actionId: Int, pin: String): WearResult? {
        return prepareRequest(actionId) {
            val remoteRepository = HMARepositoryFactory.createRemoteRepository()
            val response =
                remoteRepository.sendRemoteUnlockRequest(
                    UserInfo.getInstance(),
                    DiagnosticLogger.buildLoggerHeader(context), pin
                )
            buildResponseResult(actionId, response)
        }
    }

    suspend fun sendStartChargeRequest(actionId: Int): WearResult? {
        return prepareRequest(actionId) {
            val remoteRepository = HMARepositoryFactory.createRemoteRepository()
            val response =
                remoteRepository.sendRemoteChargeStartRequest(UserInfo.getInstance(), DiagnosticLogger.buildLoggerHeader(context))
            buildResponseResult(actionId, response)
        }
    }

    suspend fun sendStopChargeRequest(actionId: Int): WearResult? {
        return prepareRequest(actionId) {
            val remoteRepository = HMARepositoryFactory.createRemoteRepository()
            val response = remoteRepository.sendRemoteChargeStopRequest(UserInfo.getInstance(), DiagnosticLogger.buildLoggerHeader(context))
            buildResponseResult(actionId, response)
        }
    }

    // vehicle_status_request
    suspend fun sendVehicleStatusRequest(actionId: Int, forceRefresh: Boolean): WearResult? {
        // forceRefresh is passed straight to the repository. Only a reply with a body is cached; a
        // reply without one becomes an error result, and no reply at all gives null.
        return prepareRequest(actionId) {
            val othersRepository = HMARepositoryFactory.createOthersRepository()
            val response = othersRepository.getVehicleStatus(
                UserInfo.getInstance(),
                DiagnosticLogger.buildLoggerHeader(context),
                forceRefresh
            )
            if (response?.response != null) {
                val status = response.response
                // The vehicle's own timestamp is turned into millis. A result of 0 is treated as
                // unparsed and replaced by the current time, so updateTime is never left at 0.
                var updateTime = DateUtil2.parseFlexibleToMillis(
                    status?.vehicleStatus?.dateTime
                )
                if (updateTime == 0L) {
                    updateTime = System.currentTimeMillis()
                }
                status?.updateTime = updateTime
                // The status is cached under the user name, not the VIN.
                PreferenceProvider.getSharePreference().setVehicleStatus(
                    UserInfo.getInstance().userName,
                    response.response
                )
                val msg = context.getString(R.string.success)
                WearResultFactory.createOkResult(actionId, msg, Gson().toJson(response.response))
            } else if (response != null) {
                WearResultFactory.fromErrorResponse(response, actionId, context)
            } else {
                null
            }
        }
    }

    /**
     * Reads the request saved under this worker's UUID. A missing or unparsable entry still ends
     * in success, with no output data and no stored result.
     */
    override suspend fun doWork(): Result {

        val gson = Gson()
        val model = PreferenceProvider.getWorkerPreference()
        val uuid = getId()
        val jsonString = model.getWearWorkingData(uuid)
        var requestBasicEvent: RequestBasicEvent? = null
        if (jsonString != null) {
            requestBasicEvent = gson.fromJson<RequestBasicEvent>(jsonString, RequestBasicEvent::class.java)
        }
        if (jsonString == null || requestBasicEvent == null) {
            return Result.success()
        }

        val result = dispatchRequestByType(requestBasicEvent)
        // The result is stored under the same UUID. A null result is written as Gson's JSON null.
        PreferenceProvider.getWorkerPreference().setWearResultData(uuid, gson.toJson(result))
        // The output carries only the UUID; the caller uses it to look up the stored result.
        val outputData = androidx.work.workDataOf("UUID" to getId().toString())
        return Result.success(outputData)
    }

    /**
     * The fixed "ClimateStart" label goes to the repository. The reply takes the same PIN path as
     * the other remote commands.
     */
    suspend fun sendClimateStartRequest(actionId: Int, pin: String, request: AEClimateStartRequest): WearResult? {
        return prepareRequest(actionId) {
            val remoteRepository = HMARepositoryFactory.createRemoteRepository()
            val response = remoteRepository.sendRemoteClimateStartRequest(
                UserInfo.getInstance(),
                DiagnosticLogger.buildLoggerHeader(context),
                pin, request, "ClimateStart"
            )
            buildResponseResult(actionId, response)
        }
    }

    suspend fun sendClimateStopRequest(actionId: Int, pin: String): WearResult? {
        return prepareRequest(actionId) {
            val remoteRepository = HMARepositoryFactory.createRemoteRepository()
            val response = remoteRepository.sendRemoteClimateStopRequest(
                UserInfo.getInstance(),
                DiagnosticLogger.buildLoggerHeader(context),
                pin
            )
            buildResponseResult(actionId, response)
        }
    }

    /**
     * Handles the reply itself instead of using buildResponseResult. A PIN failure gives an error,
     * a reply with coordinates or no service request id is answered at once, and otherwise Gen1
     * polling starts with the returned service request id.
     */
    suspend fun sendFindMyCarRequest(actionId: Int, pin: String): WearResult? {
        return prepareRequest(actionId) {
            val remoteRepository = HMARepositoryFactory.createRemoteRepository()
            val response = remoteRepository.sendFindMyCarRequest(
                UserInfo.getInstance(),
                DiagnosticLogger.buildLoggerHeader(context),
                pin, false
            )
            val findMyCarRes = response?.response
            // If the response exists but has no body, its error fields become the result; if there
            // is no response, null is returned.
            if (findMyCarRes == null) {
                var errorResult: WearResult? = null
                if (response != null) {
                    errorResult = WearResultFactory.fromErrorResponse(response, actionId, context)
                }
                return@prepareRequest errorResult
            } else {
                val currentLocation = SDMApplication.getInstance().lastLocation

                // Any non-empty value marks a PIN failure. Here the server's invalidAttemptMessage
                // is passed to the resolver instead of being used directly as in
                // handlePinResponse.
                if (TextFormatter.isNotNullOrEmpty(findMyCarRes.isBlueLinkServicePinValid)) {
                    ErrorRateLimiter5Sync.getInstance().recordError()
                    val resultMsg: String?
                    val responseAction: ResponseAction

                    if (!ErrorRateLimiter5Sync.getInstance().isAllowed()) {
                        resultMsg = ActionMessageResolver.resolveErrorMessage(
                            context, ResponseAction.PIN_COUNT_ERROR, null
                        )
                        responseAction = ResponseAction.PIN_COUNT_ERROR
                    } else {
                        resultMsg = ActionMessageResolver.resolveErrorMessage(
                            context, ResponseAction.PIN_ERROR, findMyCarRes.invalidAttemptMessage
                        )
                        responseAction = ResponseAction.PIN_ERROR
                    }
                    return@prepareRequest WearResultFactory.createErrorResult(
                        actionId, resultMsg, responseAction.value
                    )
                } else if (findMyCarRes.coord != null || findMyCarRes.serviceRequestId == null) {
                    // The phone's last known location is needed to answer, even when the car's
                    // coordinates came back. With no phone location the reply is
                    // CANNOT_LOCATE_CAR_ERROR.
                    if (currentLocation != null) {
                        ErrorRateLimiter5Sync.getInstance().reset()
                        // In demo mode the car's coordinates are replaced by the phone's position
                        // plus 0.005 degrees on each axis. For example, 37.500 becomes 37.505.
                        val msg = if (PreferenceProvider.getSharePreference().isDemoMode) {
                            findMyCarRes.coord?.lat = currentLocation.latitude + 0.005
                            findMyCarRes.coord?.lon = currentLocation.longitude + 0.005
                            ActionMessageResolver.getActionMessage(ActionType.CAR_FINDER)
                        } else {
                            ActionMessageResolver.getActionMessage(ActionType.CAR_FINDER)
                        }

                        findMyCarRes.getDistance()
                        findMyCarRes.getCarTime()
                        WearResultFactory.createOkResult(actionId, msg, Gson().toJson(findMyCarRes))
                    } else {
                        val resultMsg = ActionMessageResolver.resolveErrorMessage(
                            context, ResponseAction.CANNOT_LOCATE_CAR_ERROR, null
                        )
                        WearResultFactory.createErrorResult(
                            actionId,
                            resultMsg,
                            ResponseAction.CANNOT_LOCATE_CAR_ERROR.value
                        )
                    }
                } else {
                    // Gen1 Car location polling
                    ErrorRateLimiter5Sync.getInstance().reset()
                    // The PIN limiter is reset before polling starts, so the Gen1 path counts as a
                    // success for PIN purposes.
                    sendFindMyGen1CarRequest(actionId, findMyCarRes.serviceRequestId)
                }
            }
        }
    }

    /**
     * Polls the Gen1 car-finder status for a service request id. While the status is PENDING and
     * there is no error, it waits 20 seconds and calls itself again. A null id returns null
     * without any request.
     */
    suspend fun sendFindMyGen1CarRequest(actionId: Int, serviceRequestId: String?): WearResult? {
        if (serviceRequestId == null) {
            return null
        }

        val remoteRepository = HMARepositoryFactory.createRemoteRepository()
        val gen1Response = remoteRepository.sendFindMyCarGen1Request(UserInfo.getInstance(), serviceRequestId)

        // Counted before the check. Call 1 sets 1 and waits; call 6 sets 6 and fails. That is at
        // most six requests and five waits of 20 s, about 100 s in total.
        retryCount++

        // Poll again if still pending
        if (gen1Response != null && gen1Response.error == null &&
            (gen1Response.response?.status.equals(
                "PENDING", ignoreCase = true
            ))
        ) {
            if (retryCount < 6) {
                // Wait 20 seconds before next poll
                delay(1000L * 20)
                return sendFindMyGen1CarRequest(actionId, serviceRequestId) // Recursive call
            } else {
                val resultMsg = ActionMessageResolver.resolveErrorMessage(
                    context, ResponseAction.CANNOT_LOCATE_CAR_ERROR, null
                )
                // The timeout error uses CAR_FINDER.value as its action id rather than the
                // actionId parameter.
                return WearResultFactory.createErrorResult(
                    ActionType.CAR_FINDER.value,
                    resultMsg,
                    ResponseAction.CANNOT_LOCATE_CAR_ERROR.value
                )
            }
        }

        // Done polling - process result
        if (gen1Response != null && gen1Response.response?.status != null) {
            // Reached once the status is no longer PENDING, or when the reply carries an error.
            // Only SUCCESS gives a result; any other status gives null.
            val result: WearResult?
            if (gen1Response.response?.status.equals("SUCCESS", ignoreCase = true)) {
                val currentLocation = SDMApplication.getInstance().lastLocation

                if (currentLocation != null) {
                    val msg = ActionMessageResolver.getActionMessage(ActionType.CAR_FINDER)
                    // carTime is set to the moment the poll succeeded, not taken from the reply.
                    gen1Response.response?.carTime = System.currentTimeMillis()
                    gen1Response.response.getDistance()
                    result = WearResultFactory.createOkResult(
                        actionId,
                        msg,
                        Gson().toJson(gen1Response.response)
                    )
                } else {
                    val resultMsg = ActionMessageResolver.resolveErrorMessage(
                        context, ResponseAction.CANNOT_LOCATE_CAR_ERROR, null
                    )
                    result = WearResultFactory.createErrorResult(
                        actionId, resultMsg, ResponseAction.CANNOT_LOCATE_CAR_ERROR.value
                    )
                }
            } else {
                result = null
            }
            return result
        }
        return null
    }

    /**
     * Checks only the network, with no login or VIN check, so an address lookup works without a
     * signed-in vehicle.
     */
    suspend fun sendGeoRequest(basicRequest: RequestBasicEvent): WearResult? {
        return checkRequestNetwork(ActionType.GET_GEO_ADDRESS.value) {
            // send geo request
            var geoRequest = Gson().fromJson(
                basicRequest.payload,
                GeoAddressRequest::class.java
            )
            // A null payload is replaced by an empty GeoAddressRequest, so the lookup still runs
            // with that object's default lat and lon.
            if (null == geoRequest) {
                geoRequest = GeoAddressRequest()
            }
            val mapSearchRepository = MapSearchRepositoryFactory.selectRepository()
            val response = mapSearchRepository.getAddressFromLocation(geoRequest.lat, geoRequest.lon)
            // A null response also passes this check through the safe call, and gives an OK result
            // with null address details.
            if (response?.error == null) {
                val actionId = basicRequest.header?.actionID ?: 0
                val geoDetails = response?.response?.let { it.getAddressDetails() }
                WearResultFactory.createOkResult(actionId, null, geoDetails)
            } else {
                val actionId = basicRequest.header?.actionID ?: 0
                WearResultFactory.fromErrorResponse(response, actionId, context)
            }
        }
    }

    /**
     * fromServer false reads the charge schedule cached under the current VIN first; a cache miss
     * calls this method again with fromServer true. The server path caches a reply that has a body
     * under the VIN. A reply without a body becomes an error result; no reply gives null.
     */
    suspend fun sendGetChargeReserRequest(actionId: Int, forceRefresh: Boolean, fromServer: Boolean): WearResult? {
        if (!fromServer) {
            var chargeSchedule: AEReservChargeInfoBase? = null
            chargeSchedule = PreferenceProvider.getSharePreference().getChargeSchedule(
                UserInfo.getInstance().vin,
                null
            )
            if (chargeSchedule != null) {
                val msg = context.getString(R.string.watch_charge_schedule_msg)
                return WearResultFactory.createOkResult(
                    actionId,
                    msg,
                    Gson().toJson(chargeSchedule)
                )
            } else {
                return sendGetChargeReserRequest(actionId, forceRefresh, true)
            }
        } else {
            return prepareRequest(actionId) {
                val othersRepository = HMARepositoryFactory.createOthersRepository()
                // The repository is called with false here, whatever forceRefresh was passed in.
                val response = othersRepository.getEvChargeSchedule(UserInfo.getInstance(), false)
                var result: WearResult? = null
                if (response?.response != null) {
                    val vin = UserInfo.getInstance().vin
                    PreferenceProvider.getSharePreference().setChargeSchedule(vin, response.response)
                    val msg = context.getString(R.string.watch_charge_schedule_msg)
                    result = WearResultFactory.createOkResult(
                        actionId,
                        msg,
                        Gson().toJson(response.response)
                    )
                } else if (response != null) {
                    result = WearResultFactory.fromErrorResponse(response, actionId, context)
                }
                result
            }
        }
    }

    suspend fun sendRemoteHornLightsRequest(actionId: Int, pin: String): WearResult? {
        return prepareRequest(actionId) {
            val remoteRepository = HMARepositoryFactory.createRemoteRepository()
            val response = remoteRepository.sendRemoteHornLightsRequest(
                UserInfo.getInstance(),
                DiagnosticLogger.buildLoggerHeader(context),
                pin
            )
            buildResponseResult(actionId, response)
        }
    }

    suspend fun sendRemoteLightsRequest(actionId: Int): WearResult? {
        return prepareRequest(actionId) {
            val remoteRepository = HMARepositoryFactory.createRemoteRepository()
            val response = remoteRepository.sendRemoteLightsRequest(UserInfo.getInstance(), DiagnosticLogger.buildLoggerHeader(context))
            buildResponseResult(actionId, response)
        }
    }

    suspend fun sendRemoteLockRequest(actionId: Int): WearResult? {
        return prepareRequest(actionId) {
            val remoteRepository = HMARepositoryFactory.createRemoteRepository()
            val response = remoteRepository.sendRemoteLockRequest(UserInfo.getInstance(), DiagnosticLogger.buildLoggerHeader(context))
            buildResponseResult(actionId, response)
        }
    }

    /**
     * Local actions are answered here without the network, login or feature checks. An unknown id,
     * a missing header (id 0) and any other type all go on to dispatchRequest.
     */
    private suspend fun dispatchRequestByType(basicRequest: RequestBasicEvent): WearResult? {
        val actionId = basicRequest.header?.actionID ?: 0
        val actionType = ActionType.valueOf(actionId)
        if (actionType != null) {
            when (actionType) {
                ActionType.SET_REMOTE_START_SETTINGS -> return handleRemoteStartSettings(basicRequest)
                ActionType.GET_GEO_ADDRESS -> return sendGeoRequest(basicRequest)
                ActionType.GET_ENROLLMENT -> return getEnrollmentResult()
                ActionType.VERSION -> return checkVersionResult(basicRequest)
                ActionType.LOGOUT -> return logoutResult()
                ActionType.PUSH -> return pushResult(basicRequest)
                else -> { /* fall through to main dispatch */ }
            }
        }
        return dispatchRequest(basicRequest)
    }

    // Runs the feature check and request for the action; a disabled feature yields an error result
    private suspend fun dispatchRequest(basicRequest: RequestBasicEvent): WearResult? {
        // Locals are shared with the prepareRequest block below. result stays null unless a branch
        // sets it; featureEnabled stays false unless a branch checks a feature flag.
        val userInfo = UserInfo.getInstance()
        val payload = basicRequest.payload
        val gson = Gson()
        var result: WearResult? = null
        var featureEnabled = false
        var errorMsg: String? = ""

        val actionId = basicRequest.header?.actionID ?: 0
        val actionType = ActionType.valueOf(actionId)
        // This outer prepareRequest runs the network and login checks once. Each send method then
        // runs them again inside its own prepareRequest.
        return prepareRequest(actionId) {
            when (actionType) {
                ActionType.CLIMATE_ON -> {
                    featureEnabled = RemoteUtil.isFeatureEnabled(VehicleFeature.EnumFeature.REMOTE_CLIMATE_CONTROL_START)
                    if (featureEnabled) {
                        val remoteRequest = gson.fromJson(payload, RemoteActionRequest::class.java)
                        // If content is missing, no request is sent and the result stays null,
                        // even though the feature is enabled.
                        if (remoteRequest.content != null) {
                            val request = gson.fromJson(remoteRequest.content, AEClimateStartRequest::class.java)
                            // The PIN arrives encrypted in the payload and is decrypted with
                            // SignContext's AES key just before the call, here and in the other
                            // PIN actions.
                            val pin = CipherUtil.decryptAes(remoteRequest.pin, SignContext.getAESKey())
                            result = sendClimateStartRequest(actionId, pin, request)
                        }
                    } else {
                        errorMsg = FeatureUtil.getStatusMessage(context)
                    }
                }
                ActionType.CLIMATE_OFF -> {
                    featureEnabled = RemoteUtil.isFeatureEnabled(VehicleFeature.EnumFeature.REMOTE_CLIMATE_CONTROL_STOP)
                    if (featureEnabled) {
                        val request = gson.fromJson(payload, RemoteActionRequest::class.java)
                        val pin = CipherUtil.decryptAes(request.pin, SignContext.getAESKey())
                        result = sendClimateStopRequest(actionId, pin)
                    } else {
                        errorMsg = FeatureUtil.getStatusMessage(context)
                    }
                }
                ActionType.START_CHARGE -> {
                    featureEnabled = RemoteUtil.isFeatureEnabled(VehicleFeature.EnumFeature.REMOTE_CHARGE_START)
                    if (featureEnabled) {
                        result = sendStartChargeRequest(actionId)
                    } else {
                        errorMsg = FeatureUtil.getStatusMessage(context)
                    }
                }
                ActionType.STOP_CHARGE -> {
                    featureEnabled = RemoteUtil.isFeatureEnabled(VehicleFeature.EnumFeature.REMOTE_CHARGE_STOP)
                    if (featureEnabled) {
                        result = sendStopChargeRequest(actionId)
                    } else {
                        errorMsg = FeatureUtil.getStatusMessage(context)
                    }
                }
                // Remote start takes only the PIN from the payload. Every other setting comes from
                // the stored or default engine status, so handleRemoteStartSettings must run first
                // for custom values to take effect.
                ActionType.REMOTE_START -> {
                    featureEnabled = FeatureUtil.isFeatureEnabled(8)
                    if (featureEnabled) {
                        val remoteRequest = gson.fromJson(payload, RemoteActionRequest::class.java)
                        val engineStatus = loadEngineStatus()
                        val remoteStartRequest = RemoteStartRequest()
                        remoteStartRequest.username = userInfo.userName
                        remoteStartRequest.vin = userInfo.vin
                        remoteStartRequest.defrost = engineStatus.isDefrosStatus
                        remoteStartRequest.igniOnDuration = engineStatus.engineDurationNum
                        // airCtrl is sent as 1 or 0 rather than as a Boolean.
                        remoteStartRequest.airCtrl = if (engineStatus.isAirControlChecked) 1 else 0
                        val temp = RequestUnit()
                        temp.unit = if (engineStatus.temperatureUnit != "") 1 else 0
                        temp.value = engineStatus.temperatureNum
                        remoteStartRequest.airTemp = temp
                        remoteStartRequest.ims = engineStatus.ims
                        remoteStartRequest.setSeatHeaterVentInfo(engineStatus.seatHeaterVentCMD)
                        val pin = CipherUtil.decryptAes(remoteRequest.pin, SignContext.getAESKey())
                        result = sendRemoteStartRequest(actionId, pin, remoteStartRequest)
                    } else {
                        errorMsg = FeatureUtil.getStatusMessage(context)
                    }
                }
                ActionType.REMOTE_STOP -> {
                    // REMOTE_START and REMOTE_STOP check different feature flags, 8 and 50, so
                    // either one can be enabled without the other.
                    featureEnabled = FeatureUtil.isFeatureEnabled(50)
                    if (featureEnabled) {
                        result = sendRemoteStopRequest(actionId)
                    } else {
                        errorMsg = FeatureUtil.getStatusMessage(context)
                    }
                }
                ActionType.REMOTE_LOCK -> {
                    featureEnabled = FeatureUtil.isFeatureEnabled(9)
                    if (featureEnabled) {
                        result = sendRemoteLockRequest(actionId)
                    } else {
                        errorMsg = FeatureUtil.getStatusMessage(context)
                    }
                }
                ActionType.REMOTE_UNLOCK -> {
                    featureEnabled = FeatureUtil.isFeatureEnabled(49)
                    if (featureEnabled) {
                        val remoteUnlockRequest = gson.fromJson(payload, RemoteActionRequest::class.java)
                        val pin = CipherUtil.decryptAes(remoteUnlockRequest.pin, SignContext.getAESKey())
                        result = sendRemoteUnlockRequest(actionId, pin)
                    } else {
                        errorMsg = FeatureUtil.getStatusMessage(context)
                    }
                }
                ActionType.HORN_LIGHTS -> {
                    featureEnabled = FeatureUtil.isFeatureEnabled(6)
                    if (featureEnabled) {
                        val remoteHornLightsRequest = gson.fromJson(payload, RemoteActionRequest::class.java)
                        val pin = CipherUtil.decryptAes(remoteHornLightsRequest.pin, SignContext.getAESKey())
                        result = sendRemoteHornLightsRequest(actionId, pin)
                    } else {
                        errorMsg = FeatureUtil.getStatusMessage(context)
                    }
                }
                ActionType.FLASH_LIGHTS -> {
                    featureEnabled = FeatureUtil.isFeatureEnabled(7)
                    if (featureEnabled) {
                        result = sendRemoteLightsRequest(actionId)
                    } else {
                        errorMsg = FeatureUtil.getStatusMessage(context)
                    }
                }
                ActionType.VEHICLE_STATUS -> {
                    featureEnabled = FeatureUtil.isFeatureEnabled(35)
                    if (featureEnabled) {
                        // Only a payload that reads true, ignoring case, forces a refresh. A null
                        // or any other text leaves it false.
                        var forceRefresh = false
                        try {
                                forceRefresh = basicRequest.payload.toBoolean()
                        } catch (e: Exception) {
                        }
                        result = sendVehicleStatusRequest(actionId, forceRefresh)
                    } else {
                        errorMsg = FeatureUtil.getStatusMessage(context)
                    }
                }
                ActionType.VEHICLE_SCHEDULE -> {
                    featureEnabled = FeatureUtil.isFeatureEnabled(60)
                    if (featureEnabled) {
                        // A null payload sends the request straight to the server; any payload
                        // lets the cached schedule answer first.
                        val forceRefresh = basicRequest.payload == null
                        result = sendGetChargeReserRequest(actionId, false, forceRefresh)
                    } else {
                        errorMsg = FeatureUtil.getStatusMessage(context)
                    }
                }
                ActionType.CAR_FINDER -> {
                    featureEnabled = FeatureUtil.isFeatureEnabled(19)
                    if (featureEnabled) {
                        val request = gson.fromJson(payload, RemoteActionRequest::class.java)
                        val pin = CipherUtil.decryptAes(request.pin, SignContext.getAESKey())
                        result = sendFindMyCarRequest(actionId, pin)
                    } else {
                        errorMsg = FeatureUtil.getStatusMessage(context)
                    }
                }
                ActionType.CLIMATE_SETTINGS -> {
                    // Skips the feature check by returning early. A null payload gives the
                    // default-settings reply from buildClimateSettingsResult.
                    val climateSettingsRes = payload?.let { gson.fromJson(it, VehicleClimateSettingsResponse::class.java) }
                    return@prepareRequest buildClimateSettingsResult(climateSettingsRes)
                }
                else -> {}
            }

            // Also reached for action types with no branch above, so those end as
            // REMOTE_FEATURE_UNAVAILABLE errors. When the flag is enabled, the send method's
            // result (possibly null) is returned instead.
            if (!featureEnabled) {
                val featureDisableErrorMsgs = ResponseAction.REMOTE_FEATURE_UNAVAILABLE
                result = WearResultFactory.createErrorResult(
                    basicRequest.header?.actionID ?: 0,
                    errorMsg,
                    featureDisableErrorMsgs.value
                )
            }
            result
        }
    }
}
