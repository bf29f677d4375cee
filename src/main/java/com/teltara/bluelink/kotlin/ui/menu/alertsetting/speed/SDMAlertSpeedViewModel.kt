/*
 * Holds the speed alert passed in through saved state and sends the user's chosen limit to the
 * alerts repository. onCreate reads the alert and publishes it to the screen.
 * sendSetVehicleSpeedSettings then picks a config-id request or an empty-alert request, depending
 * on whether that alert has a config id. It reports the outcome through saveResultLiveData or
 * through the base error handler.
 */
package com.teltara.bluelink.kotlin.ui.menu.alertsetting.speed

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalsania.servermodule.model.request.AlertSpeedEmptyRequest
import com.dalsania.servermodule.model.request.AlertSpeedRequest
import com.dalsania.servermodule.model.response.SpeedAlertGetResponse
import com.teltara.bluelink.kotlin.repository.hma.HMARepositoryFactory
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.util.common.AnalyticsTracker
import kotlinx.coroutines.launch
import okhttp3.ResponseBody

class SDMAlertSpeedViewModel : SDMBaseViewModel() {

    /**
     * This is kept after onCreate so that a save can reuse its configId, and it is null when the
     * arguments carry no alert.
     */
    private var speedAlertResponse: SpeedAlertGetResponse? = null

    private val speedAlertData = MutableLiveData<SpeedAlertGetResponse>()
    private val saveResultData = MutableLiveData<Boolean>()

    val speedAlertLiveData: LiveData<SpeedAlertGetResponse>
        get() = speedAlertData
    val saveResultLiveData: LiveData<Boolean>
        get() = saveResultData

    private fun loadSpeedDataFromArguments() {
        val speedData = savedState.getParcelable<Parcelable>("SpeedData")
        // A parcel of another type or a missing key gives null, and then nothing is emitted to the
        // screen.
        speedAlertResponse = speedData as? SpeedAlertGetResponse
        speedAlertResponse?.let {
            speedAlertData.value = it
        }
    }

    fun sendSetVehicleSpeedSettings(unit: String, value: String) {
        viewModelScope.launch {
            showProgressDialog()
            // Text that is not a whole number makes toLong throw here, after the progress dialog
            // has been shown.
            val speedVal = value.toLong()
            val speedAddRequest = AlertSpeedEmptyRequest()
            val speedRequest = AlertSpeedRequest()
            // The before and after events bracket the repository call, and the after event is
            // logged whatever the error or response.
            AnalyticsTracker.logBeforeEvent("EditSpeed")

            // An alert with a known config id is sent with that id, otherwise a new alert request is sent
            val speedAlertsEntity = if (speedAlertResponse != null && speedAlertResponse!!.configId != null) {
                speedRequest.configId = speedAlertResponse!!.configId
                speedRequest.speedLimit = speedVal
                speedRequest.speedUnit = unit
                HMARepositoryFactory.createAlertsRepository()
                    .createSpeedAlert(UserInfo.getInstance(), speedRequest)
            } else {
                speedAddRequest.speedLimit = speedVal
                speedAddRequest.speedUnit = unit
                HMARepositoryFactory.createAlertsRepository()
                    .createSpeedEmptyAlert(UserInfo.getInstance(), speedAddRequest)
            }

            hideProgressDialog()
            // The error and the response are checked separately, so one result can post an error
            // and also report success, while a null result does neither.
            val error = speedAlertsEntity?.error
            val notificationResult = speedAlertsEntity?.response as ResponseBody?
            if (error != null) {
                postCommonError(error)
            }
            if (notificationResult != null) {
                // Only true is ever posted here, and the activity reacts to any emission.
                saveResultData.value = true
            }
            AnalyticsTracker.logAfterEvent("EditSpeed")
        }
    }

    override fun onCreate() {
        super.onCreate()
        loadSpeedDataFromArguments()
    }
}
