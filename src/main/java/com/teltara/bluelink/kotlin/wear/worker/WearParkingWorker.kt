/*
 * Answers parking-meter requests relayed from a wearable, as a WorkManager coroutine worker.
 * doWork reads a JSON RequestBasicEvent stored under this worker's id in the worker preferences
 * and routes it by action id through handleRequest. It then writes the JSON form of the WearResult
 * back under the same id. Every request first passes ensureSession, which returns an error result
 * when the auth token or VIN is missing. The handlers read or change the parking-meter object and
 * notes kept per VIN in shared preferences, start or cancel the timer through ParkingAlarms, and
 * reply through buildResponse.
 */
package com.teltara.bluelink.kotlin.wear.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.google.gson.Gson
import com.dalsania.servermodule.model.wear.ActionType
import com.dalsania.servermodule.model.wear.ParkingMeterRequest
import com.dalsania.servermodule.model.wear.ParkingMeterResponse
import com.dalsania.servermodule.model.wear.RequestBasicEvent
import com.dalsania.servermodule.model.wear.ResponseAction
import com.dalsania.servermodule.model.wear.WearResult
import com.teltara.bluelink.R
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.wear.WearResultFactory
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.util.features.ParkingAlarms
import com.teltara.commonlib.CommonLog

class WearParkingWorker(private val appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {

    /**
     * onReady runs only when both the auth token and the VIN are present. The token is checked
     * first, so a request missing both gets the session-timeout error, not the VIN error.
     */
    private fun ensureSession(actionID: Int, onReady: () -> WearResult?): WearResult? {
        // Check for session timeout
        if (UserInfo.instance.authToken == null) {
            CommonLog.info(TAG, "---onSessionTimeout---")
            return WearResultFactory.createErrorResult(
                actionID,
                appContext.getString(R.string.watch_login_error_msg),
                ResponseAction.SESSION_TIMEOUT_ERROR.value
            )
        }

        // Check for lack of VIN
        if (UserInfo.instance.vin == null) {
            CommonLog.info(TAG, "---Lack of VIN---")
            return WearResultFactory.createErrorResult(
                actionID,
                appContext.getString(R.string.watch_vin_error_msg),
                ResponseAction.LACK_OF_VIN_ERROR.value
            )
        }

        CommonLog.info(TAG, "---OK Prepare---")
        return onReady()
    }

    private fun getParkingMeterResult(actionID: Int): WearResult {
        val pref = PreferenceProvider.getSharePreference()
        val parkingObj = pref.getParkingMeterObj(UserInfo.instance.vin)

        // A missing object, or a stored total of zero or less, is reported as 0.
        val totalTime = parkingObj?.totalPakingTime?.takeIf { it > 0 } ?: 0L
        // The separately stored notes are a fallback only when the object exists but has no notes
        // of its own. With no object, the notes are null even if separate notes were saved.
        val notes = if (parkingObj != null) {
            parkingObj.notes ?: pref.getParkingMeterNotes(UserInfo.instance.vin)
        } else {
            null
        }

        return buildResponse(actionID, totalTime, notes)
    }


    /**
     * If an object is stored, it takes the new notes and keeps its total time. Otherwise the total
     * stays 0 and a null object is passed to setParkingMeterObj. The notes are also written under
     * their own key, so the fallback in getParkingMeterResult sees them.
     */
    private fun saveParkingNote(actionID: Int, notes: String?): WearResult {
        val parkingObj =
            PreferenceProvider.getSharePreference().getParkingMeterObj(UserInfo.instance.vin)
        var totalTime: Long = 0

        parkingObj?.apply {
            this.notes = notes
            totalTime = totalPakingTime
        }

        PreferenceProvider.getSharePreference().setParkingMeterObj(UserInfo.instance.vin, parkingObj)
        PreferenceProvider.getSharePreference().setParkingMeterNotes(UserInfo.instance.vin, notes)

        return buildResponse(actionID, totalTime, notes)
    }

    private fun handleRequest(event: RequestBasicEvent): WearResult? {
        // A missing header is treated as action id 0 here and in each branch below.
        return ensureSession(event.header?.actionID ?: 0) {
            // Action types not listed give a null result, which doWork still serializes and
            // stores.
            when (ActionType.valueOf(event.header?.actionID ?: 0)) {
                ActionType.GET_PARKING_METER,
                ActionType.FINISH_PARKING_METER -> getParkingMeterResult(
                    event.header?.actionID ?: 0
                )

                // A payload that parses to null gives a null result. The reply always carries
                // SET_PARKING_METER's id, not the header's.
                ActionType.SET_PARKING_METER -> {
                    val request =
                        Gson().fromJson(event.payload, ParkingMeterRequest::class.java)
                    request?.let {
                        ParkingAlarms.startParkingTimer(
                            appContext,
                            it.parkingMeterHours,
                            it.parkingMeterMins,
                            0, 0,
                            it.noteContent
                        )
                        // This is the end time in epoch milliseconds, not a duration. For example,
                        // 1 h 30 min adds (3600 + 1800) * 1000 = 5,400,000 ms to the current time.
                        val timeMs =
                            (it.parkingMeterHours * 3600 + it.parkingMeterMins * 60) * 1000 + System.currentTimeMillis()
                        buildResponse(
                            ActionType.SET_PARKING_METER.value,
                            timeMs,
                            it.noteContent
                        )
                    }
                }

                ActionType.RESET_PARKING_METER -> clearParkingMeter(event.header?.actionID ?: 0)

                ActionType.SET_PARKING_METER_NOTE -> {
                    val request =
                        Gson().fromJson(event.payload, ParkingMeterRequest::class.java)
                    request?.let {
                        saveParkingNote(event.header?.actionID ?: 0, it.noteContent)
                    }
                }

                else -> null
            }
        }
    }

    /**
     * The data argument is always null, and the payload is the response's toString form.
     */
    private fun buildResponse(
        actionID: Int,
        totalTime: Long,
        notes: String?
    ): WearResult {
        val response = ParkingMeterResponse().apply {
            totalPakingTime = totalTime
            noteContent = notes
        }
        return WearResultFactory.createOkResult(
            actionID,
            null,
            response.toString()
        )
    }

    /**
     * Only the timer and the stored notes are cleared here; the parking-meter object is left in
     * place. The reply reports zero time and no notes.
     */
    private fun clearParkingMeter(actionID: Int): WearResult {
        ParkingAlarms.cancelParkingTimer(appContext)
        PreferenceProvider.getSharePreference().removeParkingMeterNotes(UserInfo.instance.vin)
        return buildResponse(actionID, 0, null)
    }

    private companion object {
        private const val TAG = "WearParkingWorker"
    }

    /**
     * When no data is stored for this id, or it parses to null, nothing is written and the success
     * result has no output. Otherwise the "UUID" output lets the caller find the stored result.
     */
    override suspend fun doWork(): Result {
        val gson = Gson()
        val workingDataString = PreferenceProvider.getWorkerPreference().getWearWorkingData(this.id)
        val event = workingDataString?.let {
            gson.fromJson(it, RequestBasicEvent::class.java)
        }

        event?.let {
            val resultData = handleRequest(it)
            PreferenceProvider.getWorkerPreference().setWearResultData(this.id, gson.toJson(resultData))
            return Result.success(workDataOf("UUID" to this.id.toString()))
        }
        return Result.success()
    }
}
