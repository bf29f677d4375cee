/*
 * Fetches power consumption and vehicle status through the others repository and publishes the
 * results to LiveData for the UI. A vehicle status request first shows any status cached in
 * preferences, then calls the server, and on success replaces the LiveData value and saves the
 * response under the user name and under vin. Each request shows a progress dialog while it runs
 * and sends repository errors to postCommonError. Both requests run in viewModelScope, so they are
 * cancelled when the ViewModel is cleared.
 */
package com.teltara.bluelink.kotlin.ui.home.vehiclestatus

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalsania.servermodule.model.VehicleStatus
import com.dalsania.servermodule.model.response.PowerConsumptionResponse
import com.teltara.bluelink.R
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.repository.hma.HMARepositoryFactory
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.util.features.DiagnosticLogger
import kotlinx.coroutines.launch

class SDMVehicleStatusViewModel: SDMBaseViewModel(){
    private val _vehicleStatus = MutableLiveData<VehicleStatus?>()
    val vehicleStatus: MutableLiveData<VehicleStatus?> get() = _vehicleStatus

    /**
     * Set only when a response arrives, so it holds the time of the last successful power
     * consumption fetch, not the last attempt.
     */
    val powerConsumptionTime = MutableLiveData<Long>()
    val powerConsumption = MutableLiveData<PowerConsumptionResponse?>()

    fun sendGetPowerConsumptionRequest() {
        viewModelScope.launch {
            showProgressDialog()
            val others = HMARepositoryFactory.createOthersRepository()
            val res = others.getPowerConsumption(UserInfo.getInstance())

            // Error and response are checked on their own, so if both are present the error is
            // posted and the value is still stored; if res is null, neither runs and only the
            // dialog is hidden.
            res?.error?.let {
                postCommonError(it)
            }
            res?.response?.let {
                powerConsumption.value = it
                powerConsumptionTime.value = System.currentTimeMillis()
            }
            hideProgressDialog()
        }
    }

    fun sendVehicleStatusRequest(userRequest: Boolean) {
        viewModelScope.launch {
            if (userRequest) {
                showProgressDialog()
                // Only user-triggered requests check remote availability first; when it is
                // unavailable the code calls showLoading and returns, skipping the fetch and the
                // second dialog.
                val remoteAvailable = HMARepositoryFactory.checkRemoteAvailable()
                hideProgressDialog()
                if (!remoteAvailable) {
                    showLoading()
                    return@launch
                }
            }
            // A user request shows a titled dialog with a message, while a background refresh
            // shows only the continue text with no title.
            if (userRequest) {
                showProgressDialog(
                    getString(R.string.H_6_t07), getString(
                        R.string.W_828_t07
                    )
                )
            } else {
                showProgressDialog(null, getString(R.string.COM_P_continue))
            }
            val userName = PreferenceProvider.getSharePreference().userName
            val localRes = PreferenceProvider.getSharePreference()
                .getVehicleStatus(userName)
            // The cached status is published before the network call, so the screen shows the last
            // known state while waiting; a missing cache leaves the current value unchanged.
            if (localRes?.vehicleStatus != null) {
                _vehicleStatus.value = localRes.vehicleStatus
            }
            val others = HMARepositoryFactory.createOthersRepository()
            val userInfo = UserInfo.getInstance()
            val logger = DiagnosticLogger.buildLoggerHeader(context)
            val resp =
                others.getVehicleStatus(userInfo, logger, userRequest)
            resp?.error?.let {
                postCommonError(it)
            }
            resp?.response?.let { res ->
                PreferenceProvider.getSharePreference()
                    .setVehicleStatusMock(userName, false)
                val vs = res.vehicleStatus
                // Only a non-null status overwrites the LiveData and both caches, so an empty
                // response keeps the cached value on screen.
                if (vs != null) {
                    _vehicleStatus.value = vs
                    PreferenceProvider.getSharePreference()
                        .setVehicleStatus(userName, res)
                    PreferenceProvider.getSharePreference()
                        .setAEVehicleStatusRes(vin, res)
                    PreferenceProvider.getSharePreference()
                        .setAEVehicleStatus(vin, res.vehicleStatus)
                }
            }
            hideProgressDialog()
        }
    }
}
