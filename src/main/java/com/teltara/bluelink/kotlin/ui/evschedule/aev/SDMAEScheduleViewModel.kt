/*
 * Loads, edits and saves a vehicle's charge schedule and its target state-of-charge list for an
 * observing view. sendGetChargeReserRequest fills chargeSchedule, the view edits that object, and
 * sendSetChargeReserRequest sends the same instance back, so a save does nothing until a fetch has
 * set a value. Both requests run inside a progress dialog and cache their schedule in shared
 * preferences under vin. onCreate seeds targetSOCList from the cached vehicle status, and
 * setTargetSOC updates both.
 */
package com.teltara.bluelink.kotlin.ui.evschedule.aev

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalsania.servermodule.model.AEReservChargeInfoBase
import com.dalsania.servermodule.model.TargetSOCItem
import com.teltara.bluelink.R
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.model.entity.schedule.ChargeScheduleUIItem
import com.teltara.bluelink.kotlin.repository.hma.HMARepositoryFactory
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.util.common.VehicleStatusFormatter
import kotlinx.coroutines.launch
import okhttp3.ResponseBody

class SDMAEScheduleViewModel : SDMBaseViewModel() {

    /**
     * Holds the one schedule object that the save request later reads and mutates in place.
     */
    private val _chargeSchedule = MutableLiveData<AEReservChargeInfoBase>()

    /**
     * Only ever set to true, after a save returns a body; failures go through postCommonError
     * instead.
     */
    private val _setResult = MutableLiveData<Boolean>()
    private val _targetSOCList = MutableLiveData<ArrayList<TargetSOCItem>?>()

    val chargeSchedule: LiveData<AEReservChargeInfoBase>
        get() = _chargeSchedule

    val setResult: LiveData<Boolean>
        get() = _setResult

    val targetSOCList: LiveData<ArrayList<TargetSOCItem>?>
        get() = _targetSOCList

    val scheduleUIItem = ChargeScheduleUIItem()

    fun sendGetChargeReserRequest(isPlugIn: Boolean = false) {
        viewModelScope.launch {
            showProgressDialog(null, getString(R.string.m_get_driving_state))
            val mResponse =
                HMARepositoryFactory.createOthersRepository()
                    .getEvChargeSchedule(UserInfo.getInstance(), isPlugIn)
            val error = mResponse?.error
            // A nullable cast, so a missing response leaves r null instead of throwing.
            val r = mResponse?.response as AEReservChargeInfoBase?

            when {
                error != null -> {
                    // Error code -16 only closes the dialog, without reporting the error
                    if (error.errorCode == -16)
                        hideProgressDialog()
                    else
                        postCommonError(error)
                    // Even on error, observers get an empty schedule, so a later save has a
                    // non-null value to send.
                    _chargeSchedule.value = AEReservChargeInfoBase()
                }
            }
            when {
                // Checked apart from the error branch, so a body that arrives with an error still
                // replaces the empty fallback.
                r != null -> {
                    // Cache the received schedule locally
                    PreferenceProvider.getSharePreference().setChargeSchedule(vin, r)
                    _chargeSchedule.value = r
                }
            }
            // Also runs after the -16 branch has already hidden the dialog.
            hideProgressDialog()
        }
    }

    fun sendSetChargeReserRequest() {
        viewModelScope.launch {
            // With no schedule loaded, the save ends silently, with no dialog and no result.
            val r = chargeSchedule.value ?: return@launch

            // A second schedule without any day is not sent
            if (r.schedule2 != null) {
                if (r.schedule2?.getDay().isNullOrEmpty()) {
                    // These edits change the observed object in place without notifying observers,
                    // and the cached copy below keeps the stripped fields.
                    r.schedule2 = null
                }
            }
            // Air temperature settings are dropped before sending
            if (VehicleStatusFormatter.isVehicleEvBlank) {
                if (r.schedule2 != null) {
                    r.schedule2?.airTemp = null
                }
                r.airTemp = null
            }

            showProgressDialog()
            val mResponse =
                HMARepositoryFactory.createOthersRepository()
                    .updateChargeReservation(UserInfo.getInstance(), r)
            val error = mResponse?.error
            val response: ResponseBody? = mResponse?.response
            when {
                error != null -> {
                    postCommonError(error)
                }
            }

            when {
                response != null -> {
                    // Cache the sent schedule locally
                    PreferenceProvider.getSharePreference()
                        .setChargeSchedule(vin, chargeSchedule.value)
                    _setResult.value = true
                }
            }
            hideProgressDialog()
        }
    }

    fun setTargetSOC(list: ArrayList<TargetSOCItem>?) {
        _targetSOCList.value = list

        viewModelScope.launch {
            // If no status is cached, status is null, the list is not stored, and null is passed
            // to setAEVehicleStatus.
            val status = PreferenceProvider.getSharePreference().getAEVehicleStatus(
                UserInfo.getInstance().vin, null
            )

            status?.evStatus?.reservChargeInfos?.targetSOClist = list

            PreferenceProvider.getSharePreference()
                .setAEVehicleStatus(UserInfo.getInstance().vin, status)
        }
    }

    override fun onCreate() {
        super.onCreate()
        val sp =
            PreferenceProvider.getSharePreference().getAEVehicleStatus(
                UserInfo.getInstance().vin,
                null
            )
        val list = sp?.evStatus?.reservChargeInfos?.targetSOClist
        _targetSOCList.value = list

        // The charge limit is shown only when some target SOC level is set
        scheduleUIItem.showChargeLimit.set(
            VehicleStatusFormatter.isVehicleEvUnset()
                    && targetSOCList.value?.any { it.targetSOClevel != null } ?: false
        )
    }
}
