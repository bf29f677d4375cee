/*
 * Accepts intents that carry a RequestBasicEvent and drops any older than 60000 ms. It routes the
 * rest by action id to one of three WorkManager workers and publishes their results through
 * responseLiveData. The request's string form is stored in the worker preference under the work id
 * before that work is observed. On SUCCEEDED, the observer reads the "UUID" from the worker output
 * and loads the WearResult JSON stored under it. It then publishes respEventWrapper and deletes
 * both preference entries. Every WorkInfo LiveData is observed with observeForever and kept in
 * workObservers so that onCleared can unregister it.
 */
package com.teltara.bluelink.kotlin.wear

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.gson.Gson
import com.dalsania.servermodule.model.wear.ActionType
import com.dalsania.servermodule.model.wear.RequestBasicEvent
import com.dalsania.servermodule.model.wear.ResponseBasicEvent
import com.dalsania.servermodule.model.wear.WearResult
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.wear.worker.WearHMARequestWorker
import com.teltara.bluelink.kotlin.wear.worker.WearParkingWorker
import com.teltara.bluelink.kotlin.wear.worker.WearVehicleWorker
import com.teltara.commonlib.CommonLog
import java.util.UUID

class WearRequestViewModel(application: Application) : AndroidViewModel(application) {

    private val workManager = WorkManager.getInstance(application)
    /**
     * Entries are never removed after a request succeeds, so this list grows with each enqueued
     * request until onCleared.
     */
    private val workObservers = ArrayList<LiveData<WorkInfo>>()
    private val responseLiveData = MutableLiveData<ResponseBasicEvent>()

    fun handleIntent(intent: Intent) {
        val isActionTimeout: Boolean
        if (intent.extras != null && intent.extras!!.containsKey("RequestBasicEvent")) {
            val action = intent.extras!!["RequestBasicEvent"] as RequestBasicEvent?
            if (action != null && action.header != null) {
                // requests older than one minute are dropped
                isActionTimeout = (System.currentTimeMillis() - (action.header?.timeStamp ?: 0L)) > 60000L
                if (isActionTimeout) {
                    return
                }
                CommonLog.debug("WearRequestViewModel", "-----onStartCommand-----" + action.header?.actionID + " isTimeout: " + isActionTimeout)
                // A missing actionID is looked up as 0. Actions not listed below reach the empty
                // else branch and enqueue nothing.
                when (ActionType.valueOf(action.header?.actionID ?: 0)) {
                    ActionType.REMOTE_START,
                    ActionType.REMOTE_LOCK,
                    ActionType.REMOTE_UNLOCK,
                    ActionType.REMOTE_STOP,
                    ActionType.FLASH_LIGHTS,
                    ActionType.HORN_LIGHTS,
                    ActionType.VEHICLE_STATUS,
                    ActionType.VEHICLE_SCHEDULE,
                    ActionType.CAR_FINDER,
                    ActionType.CLIMATE_SETTINGS,
                    ActionType.START_CHARGE,
                    ActionType.STOP_CHARGE,
                    ActionType.CLIMATE_OFF,
                    ActionType.CLIMATE_ON,
                    ActionType.SET_REMOTE_START_SETTINGS,
                    ActionType.GET_GEO_ADDRESS,
                    ActionType.GET_ENROLLMENT,
                    ActionType.VERSION,
                    ActionType.LOGOUT,
                    ActionType.PUSH -> {
                        // The request is stored as its toString() form, keyed by the new work id,
                        // for the worker to read.
                        enqueueHmaRequest(action.toString())
                    }
                    ActionType.VEHICLE_SELECT -> {
                        enqueueVehicleRequest(action.toString())
                    }
                    ActionType.GET_PARKING_METER,
                    ActionType.RESET_PARKING_METER,
                    ActionType.SET_PARKING_METER_NOTE,
                    ActionType.SET_PARKING_METER,
                    ActionType.FINISH_PARKING_METER -> {
                        enqueueParkingRequest(action.toString())
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * observeForever has no lifecycle owner, so the observer stays registered until onCleared
     * removes it.
     */
    private fun observeWorkInfo(uuid: UUID) {
        val workInfoData = workManager.getWorkInfoByIdLiveData(uuid)
        workObservers.add(workInfoData)
        workInfoData.observeForever(workObserver)
    }

    /**
     * HMA Request
     */
    private fun enqueueHmaRequest(reqEventStr: String) {
        val workRequest = OneTimeWorkRequestBuilder<WearHMARequestWorker>().build()
        workManager.enqueue(workRequest)
        // The preference entry is keyed by the same work id that the observer later uses to delete
        // it.
        PreferenceProvider.getWorkerPreference().setWearWorkingData(workRequest.id, reqEventStr)
        observeWorkInfo(workRequest.id)
    }

    /**
     * Parking meter request
     */
    private fun enqueueParkingRequest(reqEventStr: String) {
        val workRequest = OneTimeWorkRequestBuilder<WearParkingWorker>().build()
        workManager.enqueue(workRequest)
        PreferenceProvider.getWorkerPreference().setWearWorkingData(workRequest.id, reqEventStr)
        observeWorkInfo(workRequest.id)
    }

    /**
     * Vehicle request (Switch Vehicle)
     */
    private fun enqueueVehicleRequest(reqEventStr: String) {
        val workRequest = OneTimeWorkRequestBuilder<WearVehicleWorker>().build()
        workManager.enqueue(workRequest)
        PreferenceProvider.getWorkerPreference().setWearWorkingData(workRequest.id, reqEventStr)
        observeWorkInfo(workRequest.id)
    }

    fun getResponse(): LiveData<ResponseBasicEvent> {
        return responseLiveData
    }

    /**
     * The same shared workObserver is removed from each tracked LiveData, and the list is then
     * emptied.
     */
    public override fun onCleared() {
        super.onCleared()
        workObservers.forEach { it.removeObserver(workObserver) }
        workObservers.clear()
    }

    /**
     * This one observer instance is shared by all requests; the UUID in the output data tells the
     * results apart.
     */
    private val workObserver: Observer<WorkInfo> = object : Observer<WorkInfo> {
        override fun onChanged(info: WorkInfo) {
            // Only SUCCEEDED is handled; FAILED and CANCELLED states publish nothing.
            if (info.state == WorkInfo.State.SUCCEEDED) {
                // If the output has no "UUID" entry, the result cannot be located and nothing is
                // published.
                val uuidString = info.outputData.getString("UUID")
                if (uuidString != null) {
                    val uuid = UUID.fromString(uuidString)
                    // WorkManager reports the same SUCCEEDED state again whenever its data changes; the
                    // result was consumed (and deleted) the first time.
                    val jsonString = PreferenceProvider.getWorkerPreference().getWearResultData(uuid) ?: return
                    val wearResult = Gson().fromJson(jsonString, WearResult::class.java)
                    // setValue is safe here because observeForever delivers callbacks on the main
                    // thread.
                    responseLiveData.value = wearResult.respEventWrapper
                    PreferenceProvider.getWorkerPreference().deleteWearResultData(uuid)
                    PreferenceProvider.getWorkerPreference().deleteWearWorkingData(uuid)
                }
            }
        }
    }
}
