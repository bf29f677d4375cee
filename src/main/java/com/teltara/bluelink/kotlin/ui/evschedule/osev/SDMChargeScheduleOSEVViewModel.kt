/*
 * Backs the charge schedule screen. On creation it reads the cached target SOC list from
 * preferences, publishes it and decides whether target SOC is usable, then fetches the charge
 * schedule, caches it and publishes it. sendSetChargeReserRequest edits the fetched schedule
 * object in place and sends it to update the reservation, so it needs a successful fetch first.
 * setTargetSOC replaces the published list and writes it back into the stored vehicle status.
 */
package com.teltara.bluelink.kotlin.ui.evschedule.osev

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.dalsania.servermodule.model.AEReservChargeInfoBase
import com.dalsania.servermodule.model.TargetSOCItem
import com.teltara.bluelink.R
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.repository.hma.HMARepositoryFactory
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.util.common.VehicleStatusFormatter
import kotlinx.coroutines.launch

class SDMChargeScheduleOSEVViewModel : SDMBaseViewModel() {
    private val scheduleLiveData = MutableLiveData<AEReservChargeInfoBase>()
    private val targetSocList = MutableLiveData<ArrayList<TargetSOCItem>?>()
    private val targetSocValid = MutableLiveData<Boolean>()
    private val saveResult = MutableLiveData<Boolean>()

    /**
     * Gson snapshot taken when the schedule is fetched; later edits by sendSetChargeReserRequest
     * change the shared object but not this string.
     */
    var scheduleJson: String? = null

    val schedule: LiveData<AEReservChargeInfoBase>
        get() = scheduleLiveData

    val saveResultLiveData: LiveData<Boolean>
        get() = saveResult

    val targetSocValidLiveData: LiveData<Boolean>
        get() = targetSocValid

    /**
     * Target soc list read from the locally stored vehicle status
     */
    val targetSocListLiveData: LiveData<ArrayList<TargetSOCItem>?>
        get() = targetSocList

    override fun onCreate() {
        super.onCreate()

        loadLocalState()
        requestSchedule()
    }

    private fun loadLocalState() {
        val pref = PreferenceProvider.getSharePreference()
        val targetSOClist = pref.getAEVehicleStatus(UserInfo.getInstance().vin, null)?.evStatus?.reservChargeInfos?.targetSOClist
        targetSocList.value = targetSOClist

        // True once any item has a non-null targetSOClevel; a null or empty list leaves it false.
        var validTargetSoc = false
        targetSOClist?.forEach {
            if (it.targetSOClevel != null)
                validTargetSoc = true
        }

        // Valid needs both a matching vehicle type and at least one item with a level.
        targetSocValid.value =
            (VehicleStatusFormatter.isOsevVehicle()
                    || VehicleStatusFormatter.isRecentEvModel())
                    && validTargetSoc
    }

    private fun requestSchedule() {
        viewModelScope.launch {
            showProgressDialog(message = getString(R.string.SMP_6_4_MONTHLY_LOADING))

            val others = HMARepositoryFactory.createOthersRepository()
            val response = others.getEvChargeSchedule(UserInfo.getInstance(), false)
            // Success and error are handled separately, so a response carrying both updates the
            // schedule and may also report the error.
            response?.response?.let {
                val pref = PreferenceProvider.getSharePreference()
                pref.setChargeSchedule(vin, it)

                scheduleJson = Gson().toJson(it)
                scheduleLiveData.value = it
            }
            response?.error?.let {
                // Errors with code -16 are skipped; every other error goes to postCommonError.
                if(it.errorCode != -16){
                    postCommonError(it)
                }
            }

            hideProgressDialog()
        }
    }

    fun sendSetChargeReserRequest(airCtrlEnabled: Boolean) {
        viewModelScope.launch {
            // If no schedule has been fetched, nothing is sent and no progress dialog appears.
            schedule.value?.let { schedule ->
                schedule.airCtrl = if(airCtrlEnabled) { 1 } else { 0 }

                // schedule2 is dropped when its day list is null or empty, so the airCtrl update
                // below only reaches a kept schedule2.
                if(schedule.schedule2 != null){
                    if(schedule.schedule2?.getDay() == null ){
                        schedule.schedule2 = null
                    } else {
                        // day가 빈 배열로 리턴되는 경우 schedule2가 invalid
                        if(schedule.schedule2?.getDay()?.isEmpty() == true){
                            schedule.schedule2 = null
                        }
                    }
                }
                schedule.schedule2?.airCtrl = if(airCtrlEnabled) { 1 } else { 0 }

                // off-peak 1 => off-peak 2 로 복제
                schedule.offpeakPowerInfo?.let {
                    it.cloneOffPeak1ToOffPeak2()
                }
                // off-peak 또는 off-peak 2 를 설정하면 active 값을 1롤 설정
                schedule.reservFlag = if(schedule.offpeakPowerInfo != null){
                    if (schedule.offpeakPowerInfo?.offPeakPowerFlag != 0) 1 else 0
                } else 0

                showProgressDialog()

                val others = HMARepositoryFactory.createOthersRepository()
                val response = others.updateChargeReservation(UserInfo.getInstance(), schedule)
                // saveResult is only ever set to true; a failed save leaves it unchanged and
                // reports the error instead.
                if(response?.response != null) {
                    saveResult.value = true
                }

                response?.error?.let {
                    postCommonError(it)
                }
                hideProgressDialog()
            }
        }
    }

    fun setTargetSOC(value: ArrayList<TargetSOCItem>?) {
        // The LiveData changes at once, and the preferences write follows inside the coroutine.
        targetSocList.value = value

        viewModelScope.launch {
            val pref = PreferenceProvider.getSharePreference()
            val status = pref.getAEVehicleStatus(UserInfo.getInstance().vin, null)
            // The new list is stored in the vehicle status read for the current VIN; if that
            // status or its nested charge info is null, the list is not stored before the status
            // is written back.
            status?.evStatus?.reservChargeInfos?.targetSOClist = value
            pref.setAEVehicleStatus(UserInfo.getInstance().vin, status);
        }
    }
}
