/*
 * Backs a dialog opened from a push message by turning two server calls into LiveData that the
 * dialog observes. scheduleService looks up contact details for the selected vehicle's preferred
 * dealer and publishes them to data. sendRemoteAlarmLampRequest sends an alarm lamp command and
 * publishes either the remote response or an alert model about the service PIN. Both calls show a
 * loading indicator and hide it before publishing anything. Both also report server errors through
 * error, whether or not a result came back too.
 */
package com.teltara.bluelink.kotlin.ui.fcmdialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalsania.servermodule.model.request.AlarmLampRequest
import com.dalsania.servermodule.model.response.CommonError
import com.dalsania.servermodule.model.response.ContactInfoResponse
import com.dalsania.servermodule.model.response.RemoteResponse
import com.teltara.bluelink.R
import com.teltara.bluelink.kotlin.model.entity.base.RemoteAlertDialogModel
import com.teltara.bluelink.kotlin.repository.hma.HMARepositoryFactory
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.remote.EnumRemoteAction
import com.teltara.bluelink.util.features.DiagnosticLogger
import kotlinx.coroutines.launch

class SDMGCMMessageDialogViewModel : SDMBaseViewModel() {
    private val _data = MutableLiveData<ContactInfoResponse?>()
    val data: LiveData<ContactInfoResponse?>
        get() = _data

    private val _success = MutableLiveData<Boolean>()
    val success: LiveData<Boolean>
        get() = _success

    private val _remoteResponse = MutableLiveData<RemoteResponse?>()
    val remoteResponse: LiveData<RemoteResponse?>
        get() = _remoteResponse

    private val _error = MutableLiveData<CommonError>()
    val error: LiveData<CommonError>
        get() = _error

    private val _alertDialogModel = MutableLiveData<RemoteAlertDialogModel>()
    val alertDialogModel: LiveData<RemoteAlertDialogModel>
        get() = _alertDialogModel

    /**
     * Does nothing when the selected vehicle has no preferred dealer code, so the dialog then
     * receives neither data nor error.
     */
    fun scheduleService() {
        viewModelScope.launch {
            val dealerCode =
                UserInfo.getInstance().selectedVehicleDetail?.vehicleDetails?.preferredDealerCode
            if (dealerCode != null) {
                viewModelScope.launch {
                    showLoading()
                    val poiResponse = HMARepositoryFactory.createPoiRepository().getContactInfo(
                        dealerCode, UserInfo.getInstance()
                    )
                    // Error and response are checked separately, so a reply carrying both
                    // publishes to error first and then to data.
                    val serverError = poiResponse?.error
                    val contactInfoResponse =
                        poiResponse?.response
                    hideProgressDialog()
                    if (serverError != null) {
                        _error.setValue(serverError)
                    }
                    if (contactInfoResponse != null) {
                        _data.setValue(contactInfoResponse)
                    }
                }
            }
        }
    }

    /**
     * A null pin or action is passed to the repository as an empty string.
     */
    fun sendRemoteAlarmLampRequest(
        pin: String? = null,
        request: AlarmLampRequest,
        action: String?
    ) {
        viewModelScope.launch {
            showLoading()
            val remoteResponse =
                HMARepositoryFactory.createRemoteRepository().sendRemoteAlarmLamp(
                    UserInfo.getInstance(),
                    DiagnosticLogger.buildLoggerHeader(context),
                    pin ?: "",
                    request,
                    action ?: ""
                )
            hideProgressDialog()
            val serverError = remoteResponse?.error
            // When the reply has no response body, nothing reaches remoteResponse or
            // alertDialogModel; only a server error, if present, is published.
            if (remoteResponse?.response != null) {
                // A reply whose isBlueLinkServicePinValid field is present goes to the observer as
                // it is. When that field is missing, the dialog instead gets an alert model built
                // from string resources, the current vin and the alarm lamp action, so it can
                // prompt the user about the service PIN.
                if (remoteResponse?.response?.isBlueLinkServicePinValid != null) {
                    remoteResponse?.response?.let {
                        _remoteResponse.setValue(
                            it
                        )
                    }
                } else {
                    _alertDialogModel.value = RemoteAlertDialogModel(
                        R.drawable.ic_activation_logo,
                        getString(R.string.fcm_message_reset_pin),
                        "",
                        getString(R.string.message_alert_service_pin_invalid),
                        getString(R.string.header_add_pin_header),
                        vin,
                        EnumRemoteAction.GCM_ACTION_ALARM_LAMP
                    )
                }
            }
            if (serverError != null) {
                _error.setValue(serverError)
            }
        }
    }
}
