/*
 * Runs a watch request to switch the active vehicle as a background WorkManager job. doWork loads
 * the serialized request stored under this worker's id. sendSelectRequest checks the network and
 * session and parses the payload. prepareEnrollment maps the vehicle's enrollment state to an
 * error result or to a feature download, and sendFeatureRequest fetches the features, opens the
 * home or vehicle-selection screen and builds the result. Shared state moves through
 * UserInfo.instance and shared preferences, which prepareEnrollment must update before
 * sendFeatureRequest reads them; the result JSON is stored under the same id.
 */
package com.teltara.bluelink.kotlin.wear.worker

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.dalsania.servermodule.model.EnrolledVehicleDetail
import com.dalsania.servermodule.model.EnrolledVehicleEnum
import com.dalsania.servermodule.model.VehicleDetails
import com.dalsania.servermodule.model.wear.RequestBasicEvent
import com.dalsania.servermodule.model.wear.ResponseAction
import com.dalsania.servermodule.model.wear.VehicleSelectedResponse
import com.dalsania.servermodule.model.wear.WearResult
import com.teltara.bluelink.R
import com.teltara.bluelink.helper.ActionMessageResolver
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.repository.hma.HMARepositoryFactory
import com.teltara.bluelink.kotlin.ui.auth.selectvehicle.SDMDemoSelectVehicleActivity
import com.teltara.bluelink.kotlin.ui.auth.selectvehicle.SDMSelectVehicleActivity
import com.teltara.bluelink.kotlin.wear.WearResultFactory
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.feature.VehicleFeatureHolder
import com.teltara.bluelink.util.common.Utils
import com.teltara.bluelink.util.features.FeatureHelper
import com.teltara.bluelink.util.features.FeatureNavigator
import com.teltara.bluelink.util.features.TermsUtils
import com.teltara.commonlib.log.Logger

class WearVehicleWorker(
    appContext : Context, params: WorkerParameters
) :
    CoroutineWorker(appContext, params) {

    private val context: Context = appContext

    /**
     * Returns null when the vehicle details or the enrollment state are missing, or when the state
     * is not one of the listed cases.
     */
    private suspend fun prepareEnrollment(
        actionId: Int,
        vehicleSelected: EnrolledVehicleDetail
    ): WearResult? {
        val vehicleDetails = vehicleSelected.vehicleDetails ?: return null
        // The elvis return inside the when subject leaves the whole function, not just the when,
        // so a null state never reaches a branch.
        return when (vehicleSelected.enrolledVehicleEnum ?: return null) {
            EnrolledVehicleEnum.VEHICLE_STOLEN -> {
                return WearResultFactory.createErrorResult(
                    actionId,
                    ActionMessageResolver.resolveErrorMessage(
                        context,
                        ResponseAction.VEHICLE_STOLEN_ERROR,
                        null
                    ),
                    ResponseAction.VEHICLE_STOLEN_ERROR.value
                )
            }
            EnrolledVehicleEnum.VEHICLE_PENDING -> {
                WearResultFactory.createErrorResult(
                    actionId,
                    ActionMessageResolver.resolveErrorMessage(
                        context,
                        ResponseAction.VEHICLE_NO_ENROLLED,
                        null
                    ),
                    ResponseAction.VEHICLE_NO_ENROLLED.value
                )
            }
            EnrolledVehicleEnum.VEHICLE_GENESIS -> {
                WearResultFactory.createErrorResult(
                    actionId,
                    ActionMessageResolver.resolveErrorMessage(
                        context,
                        ResponseAction.VEHICLE_GENESIS_G,
                        null
                    ),
                    ResponseAction.VEHICLE_GENESIS_G.value
                )
            }
            // De-provisioned and default vehicles both go on to the feature download. UserInfo's
            // vin and selectedVehicleDetail are set first because getVehicleFeatures is given
            // UserInfo.instance, and the success path reads uInfo.vin and selectedVehicleDetail
            // back.
            EnrolledVehicleEnum.VEHICLE_DE_PROVISIONED,
            EnrolledVehicleEnum.VEHICLE_DEFAULT -> {
                FeatureNavigator.setCurrentVehicle(vehicleSelected)
                val currentUserInfo = UserInfo.instance
                currentUserInfo.vin = vehicleDetails.vin
                currentUserInfo.selectedVehicleDetail = vehicleSelected
                // Send hma feature request
                return sendFeatureRequest(
                    actionId,
                    vehicleDetails,
                    vehicleSelected.isIsNonConnectedVehicle
                )
            }
            else -> {
                // Any other enrollment state produces no result, which doWork stores as the JSON
                // text "null".
                null
            }
        }
    }

    /**
     * Runs block only while an auth token is present. A null token returns a session-timeout
     * error, and block never runs.
     */
    private suspend fun prepareRequest(
        actionId: Int,
        block: suspend () -> WearResult?
    ): WearResult? {
        return if (UserInfo.instance.authToken == null) {
            Logger.debug("WearVehicleWorker", "---onSessionTimeout---")
            WearResultFactory.createErrorResult(
                actionId,
                context.getString(R.string.session_expired),
                ResponseAction.SESSION_TIMEOUT_ERROR.value
            )
        } else {
            block.invoke()
        }
    }

    private suspend fun sendFeatureRequest(
        actionId: Int,
        vehicleDetails: VehicleDetails,
        isNonConnectedVehicle: Boolean
    ): WearResult? {
        // Demo mode is only ever switched on here, never cleared. If it is already true it stays
        // true; otherwise it takes isNonConnectedVehicle. isSaveSkip, by contrast, is overwritten
        // every time.
        if (!PreferenceProvider.getSharePreference().isDemoMode) {
            PreferenceProvider.getSharePreference().isDemoMode = isNonConnectedVehicle
        }
        PreferenceProvider.getSharePreference().isSaveSkip = isNonConnectedVehicle
        // The vehicle download is started before the feature request is sent.
        FeatureNavigator.startVehicleDownload(context, vehicleDetails)
        val authCommonResponse =
            HMARepositoryFactory.createAuthRepository().getVehicleFeatures(UserInfo.instance)
        val result = authCommonResponse?.response
        // There are three outcomes. A response with a body goes down the success or terms path. A
        // response object without a body is converted by fromErrorResponse. No response object at
        // all gives null.
        return when {
            result != null -> {
                val uInfo = UserInfo.instance
                val gson = Gson()
                PreferenceProvider.getSharePreference().featureHolder = result
                PreferenceProvider.getSharePreference().currentVIN = uInfo.vin
                // When the terms need re-acceptance, the phone opens the vehicle-selection screen
                // with WatchShowTC set, and the watch receives VEHICLE_TC_UNACCEPT instead of
                // success.
                if (!TermsUtils.isTermsUpdateRequired(context)) {
                    val vehicleSelectedResponse = VehicleSelectedResponse()
                    vehicleSelectedResponse.enrolledVehicleDetail = uInfo.selectedVehicleDetail
                    // The features are embedded as a JSON string inside vehicleSelectedResponse,
                    // which is then serialized again into the result payload, so the watch side
                    // must decode twice.
                    vehicleSelectedResponse.featureResponse = gson.toJson(result)
                    val intent =
                        Intent(context, FeatureHelper.homeActivityClass).apply {
                            // FLAG_ACTIVITY_NEW_TASK lets an activity start from this worker's
                            // context. Combined with CLEAR_TASK, it replaces any existing task
                            // stack with the new screen.
                            flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            putExtra("FromWatch", true)
                        }
                    context.startActivity(intent)
                    WearResultFactory.createOkResult(
                        actionId,
                        "Switch Vehicle Successful!",
                        gson.toJson(vehicleSelectedResponse)
                    )
                } else {
                    val errorMessage = ActionMessageResolver.resolveErrorMessage(
                        context,
                        ResponseAction.VEHICLE_TC_UNACCEPT,
                        null
                    )
                    // This reads isDemoMode after the update above, so a non-connected vehicle on
                    // a non-demo session is routed to the demo selection screen.
                    val cls = if (PreferenceProvider.getSharePreference().isDemoMode) {
                        SDMDemoSelectVehicleActivity::class.java
                    } else {
                        SDMSelectVehicleActivity::class.java
                    }
                    val intent =
                        Intent(context, cls).apply {
                            flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            putExtra("WatchShowTC", true)
                        }
                    context.startActivity(intent)
                    WearResultFactory.createErrorResult(
                        actionId,
                        errorMessage, ResponseAction.VEHICLE_TC_UNACCEPT.value
                    )
                }
            }
            authCommonResponse != null -> {
                WearResultFactory.fromErrorResponse(authCommonResponse, actionId, context)
            }
            else -> {
                null
            }
        }
    }

    private suspend fun sendSelectRequest(requestBasicEvent: RequestBasicEvent): WearResult? {
        // A request without a header gets action id 0.
        val actionId = requestBasicEvent.header?.actionID ?: 0
        // Network is checked before the session, so an offline device reports the status-error
        // variant even when the token is also missing.
        if (!Utils.isNetworkAvailable(context)) {
            return WearResultFactory.createStatusErrorResult(
                actionId,
                ActionMessageResolver.resolveErrorMessage(
                    context, ResponseAction.NO_NETWORK_ERROR, null
                ),
                ResponseAction.NO_NETWORK_ERROR.value
            )
        }

        val payload = requestBasicEvent.payload
        return prepareRequest(actionId = actionId) {
            // An empty payload string is rejected the same way as a null one, with the fixed
            // message NO_SAVED_VS.
            if (requestBasicEvent.payload == null || TextUtils.isEmpty(payload)) {
                return@prepareRequest WearResultFactory.createErrorResult(
                    actionId,
                    "NO_SAVED_VS",
                    ResponseAction.ERROR_CODE_ERROR.value
                )
            }
            Logger.info("WearVehicleWorker", "Switch vehicle req:$payload")
            val gson = Gson()
            // Gson returns null for a payload that is the JSON literal null, and that case yields
            // a null result rather than an error.
            val vehicleDetail =
                gson.fromJson(payload, EnrolledVehicleDetail::class.java) ?: return@prepareRequest null
            prepareEnrollment(actionId, vehicleDetail)
        }
    }

    override suspend fun doWork(): Result {
        val gson = Gson()
        // If nothing is stored for this worker id, the job succeeds with no output data and saves
        // no result.
        val requestBasicEvent = PreferenceProvider.getWorkerPreference().getWearWorkingData(id)?.let {
            gson.fromJson(it, RequestBasicEvent::class.java)
        } ?: return Result.success()
        val result = sendSelectRequest(requestBasicEvent)
        // Gson turns a null result into the text "null", so a result entry is always written for
        // this id.
        val json = gson.toJson(result)
        PreferenceProvider.getWorkerPreference().setWearResultData(id, json)
        // The job reports success in every case that reaches this point, and errors travel inside
        // the stored result JSON. The UUID output lets the caller find that stored entry.
        return Result.success(
            Data.Builder()
                .apply {
                    putString("UUID", id.toString())
                }
                .build()
        )
    }

}
