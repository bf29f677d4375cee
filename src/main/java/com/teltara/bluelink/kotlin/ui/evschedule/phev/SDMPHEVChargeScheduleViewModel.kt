/*
 * Loads, creates and clears a PHEV charging reservation for the current vehicle, and turns the
 * reservation into picker positions, display strings and LiveData for the screen. Each network
 * method runs in viewModelScope between showProgressDialog and hideProgressDialog. On success it
 * updates the last-update label, passes the reservation through applyReservation and stores it in
 * preferences under the VIN in two forms. Errors are posted through postCommonError, and the
 * response is checked separately from the error. The off-peak info lives in a private field, and
 * only applyReservation also publishes it to offpeakPowerInfoLive.
 */
package com.teltara.bluelink.kotlin.ui.evschedule.phev

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalsania.servermodule.model.AEOffpeakPowerInfo
import com.dalsania.servermodule.model.AEReservChargeInfoBase
import com.dalsania.servermodule.model.ChargeReservation
import com.teltara.bluelink.R
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.model.entity.home.OptionsPickerViewUIItem
import com.teltara.bluelink.kotlin.model.entity.home.PHEVChargeScheduleDataItem
import com.teltara.bluelink.kotlin.repository.hma.HMARepositoryFactory
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.chargeschedule.HR24
import com.teltara.bluelink.util.common.WeekdayProvider
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

class SDMPHEVChargeScheduleViewModel : SDMBaseViewModel() {

    /**
     * Holds the observable display values (time range, days, visibility flags, last-update text)
     * that applyReservation and updateLastUpdateLabel fill in.
     */
    val scheduleData = PHEVChargeScheduleDataItem()
    val startTimeItem = MutableLiveData<OptionsPickerViewUIItem>()
    val endTimeItem = MutableLiveData<OptionsPickerViewUIItem>()
    val scheduleList = MutableLiveData<List<WeekdayProvider.Weekday>>()

    val cancelSuccess = MutableLiveData<Boolean>()
    val setSuccess = MutableLiveData<Boolean>()
    /**
     * Can be replaced through setOffpeakPowerInfo without offpeakPowerInfoLive being notified.
     */
    private var offpeakPowerInfo: AEOffpeakPowerInfo? = null
    val offpeakPowerInfoLive = MutableLiveData<AEOffpeakPowerInfo>()

    fun getOffpeakPowerInfo(): AEOffpeakPowerInfo? {
        return offpeakPowerInfo
    }

    /**
     * Builds the "start - end" or "start - Full" text, sets the picker positions, sets the day
     * label and list, and takes over the reservation's off-peak info.
     */
    private fun applyReservation(reservData : ChargeReservation) {
        var chargeSchedule = StringBuilder()
        // A range is used only when endTime is non-null, non-empty and at most four characters
        // long. Any other endTime means charge to full, and endTimeItem is left unchanged.
        if (null != reservData.endTime && (reservData.endTime!!.length <= 4) && "" != reservData.endTime) {
            val startTime : HR24 = HR24(reservData.startTime)
            val endTime: HR24 = HR24(reservData.endTime)
            chargeSchedule.append(startTime.toHR12().toString())
            chargeSchedule.append(" - ").append((endTime.toHR12().toString()))
            scheduleData.isChargeToFull.set(false)
            var startHr12 = startTime.toHR12()
            // Hours 1 to 12 map to picker indexes 0 to 11, so 8 o'clock gives index 7. A null mode
            // gives mode index 0.
            startTimeItem.value = OptionsPickerViewUIItem(startHr12.hour - 1, findMinuteIndex(startHr12.minute), startHr12.mode?.value ?: 0)
            var endHr12 = endTime.toHR12()
            endTimeItem.value = OptionsPickerViewUIItem(endHr12.hour - 1, findMinuteIndex(endHr12.minute), endHr12.mode?.value ?: 0)
        } else {
            val startTime : HR24 = HR24(reservData.startTime)
            chargeSchedule.append(startTime.toHR12().toString())
            chargeSchedule.append(" - Full")
            scheduleData.isChargeToFull.set(true)
            var startHr12 = startTime.toHR12()
            startTimeItem.value = OptionsPickerViewUIItem(startHr12.hour - 1, findMinuteIndex(startHr12.minute), startHr12.mode?.value ?: 0)
        }
        var scheduleDays = WeekdayProvider.instance.findDaysByNames(context, reservData.day)
        // Duplicates are removed only for the label. scheduleList still gets the raw list, so a
        // weekday named twice shows once in the text but appears twice in the list.
        var tempScheduleDays = ArrayList<WeekdayProvider.Weekday>()
        scheduleDays.forEach { weekday ->
            if (!tempScheduleDays.contains(weekday)) {
                tempScheduleDays.add(weekday)
            }
        }
        scheduleData.startTime.set(chargeSchedule.toString())
        scheduleData.pickWeekTime.set(joinScheduleDays(tempScheduleDays))
        scheduleData.scheduleValueVisible.set(true)
        scheduleList.value = scheduleDays
        // A reservation without off-peak info keeps whatever value was held before.
        if (reservData.offpeakPowerInfo != null) {
            offpeakPowerInfo = reservData.offpeakPowerInfo
            offpeakPowerInfoLive.value = reservData.offpeakPowerInfo
        }
    }

    // Position of the minute in the picker's minute list, 0 if it is not there.
    private fun findMinuteIndex(minute: Int): Int {
        // Every entry of this array must parse as an integer, or toInt throws.
        val minutes = getStringArray(R.array.minute2_AM_PM)
        for (i in minutes.indices) {
            // Returns the first matching position. A minute that is not in the list falls back to
            // index 0, the first entry.
            if (minutes[i].toInt() == minute) return i
        }
        return 0
    }

    // Joins the day names with ", " and drops the trailing separator.
    private fun joinScheduleDays(scheduleDays: List<WeekdayProvider.Weekday>): String {
        val scheduleValue = StringBuilder()
        scheduleDays.forEach { weekday ->
            scheduleValue.append(weekday.shortName).append(", ")
        }
        var v : String = scheduleValue.toString()
        // For [A, B] the builder holds "A, B, " and the cut gives "A, B". An empty list gives an
        // empty string.
        if (v.endsWith(", ")) {
        var index = v.lastIndexOf(", ")
            v = v.substring(0, index)
        }
        return v
    }

    /**
     * When isCached is true, lastUpdateTime is formatted as the time and the day is always
     * "today". Otherwise prefTime gives the time, and its calendar day is compared with the day of
     * lastUpdateTime.
     */
    private fun updateLastUpdateLabel(prefTime: Long, lastUpdateTime: Long, isCached: Boolean) {
        val simpleTimeFormat = java.text.SimpleDateFormat("hh:mm a", Locale.ENGLISH)
        if (isCached) {
            val lastUpdateTimeStr = simpleTimeFormat.format(Date(lastUpdateTime))
            val lastUpdateString = getString(R.string.last_update_at) + " " + lastUpdateTimeStr
            scheduleData.lastUpdateTime.set(lastUpdateString)
            scheduleData.lastUpdateDay.set(" %s".format(getString(R.string.today)))
        } else {
            val prefDate = Date(prefTime)
            val vehicleDate = Date(lastUpdateTime)
            // Both dates are read through one Calendar in the default time zone, so the day
            // comparison follows the device's zone.
            val myCal = Calendar.getInstance()
            myCal.time = prefDate
            val prefYear = myCal.get(Calendar.YEAR)
            val prefMonth = myCal[Calendar.MONTH]
            val prefDay = myCal[Calendar.DATE]
            myCal.time = vehicleDate
            val vYear = myCal.get(Calendar.YEAR)
            val vMonth = myCal[Calendar.MONTH]
            val vDay = myCal[Calendar.DATE]
            val lastUpdateTimeStr = simpleTimeFormat.format(prefDate)
            val lastUpdateString = getString(R.string.last_update_at) + " " + lastUpdateTimeStr
            scheduleData.lastUpdateTime.set(lastUpdateString)
            if (prefYear == vYear && prefMonth == vMonth && prefDay == vDay)
                scheduleData.lastUpdateDay.set(" %s".format(getString(R.string.today)))
            else if (prefYear == vYear && prefMonth == vMonth && prefDay + 1 == vDay)
                scheduleData.lastUpdateDay.set(" %s".format(getString(R.string.yesterday)))
            else {
                val simpleDateFormat = java.text.SimpleDateFormat("MM/dd/yy", Locale.ENGLISH)
                scheduleData.lastUpdateDay.set(" %s".format(simpleDateFormat.format(prefDate)))
            }
        }
        // The container is shown on every path, including the cached one.
        scheduleData.lastUpdateContainerVisible.set(true)
    }

    fun sendCancelReserRequest() {
        viewModelScope.launch {
            showProgressDialog()
            val result = HMARepositoryFactory.createOthersRepository().registerDevice(
                UserInfo.getInstance())
            // A posted error does not stop the response check below, so both branches can run for
            // one result.
            if (result?.error != null) {
                postCommonError(result.error)
            }
            val resp = result?.response
            if (resp != null) {// success.
                // Both stored forms of the schedule for this VIN are cleared, so that later reads
                // find no reservation.
                PreferenceProvider.getSharePreference().setChargeSchedule(UserInfo.getInstance().vin, null)
                PreferenceProvider.getSharePreference().setPHEVChargeSchedule(UserInfo.getInstance().vin, null)
                cancelSuccess.value = true
            }
            hideProgressDialog()
        }
    }

    fun requestChargeReservation(forceGet: Boolean) {
        viewModelScope.launch {
            showProgressDialog(null, getString(R.string.charge_reservation))
            val result = HMARepositoryFactory.createOthersRepository().getChargeReservation(
                UserInfo.getInstance(), forceGet)
            // An error with code -16 is not shown to the user. A response that is present is still
            // applied.
            if (result?.error != null && result.error!!.errorCode != -16) {
                postCommonError(result.error)
            }
            val resp = result?.response
            if (resp != null) {// success.
                // Both timestamps are the current time and isCached is true, so the label reads as
                // updated today at this moment.
                updateLastUpdateLabel(
                    System.currentTimeMillis(),
                    System.currentTimeMillis(), true)
                applyReservation(resp)
                // Stored both as the PHEV reservation and converted through
                // AEReservChargeInfoBase.fromPHEV, under the current VIN.
                PreferenceProvider.getSharePreference().setPHEVChargeSchedule(UserInfo.getInstance().vin, resp)
                PreferenceProvider.getSharePreference().setChargeSchedule(UserInfo.getInstance().vin, AEReservChargeInfoBase.fromPHEV(resp))
            }
            hideProgressDialog()
        }
    }

    fun setChargeReservation(charReserReq: ChargeReservation) {
        viewModelScope.launch {
            showProgressDialog()
            val result = HMARepositoryFactory.createOthersRepository().createChargeReservation(
                UserInfo.getInstance(), charReserReq)
            if (result?.error != null) {
                postCommonError(result.error)
            }
            val resp = result?.response
            if (resp != null) {// success.
                updateLastUpdateLabel(
                    System.currentTimeMillis(),
                    System.currentTimeMillis(), true)
                // On success the request that was sent is applied and stored, not the response
                // object, so the screen shows what was requested.
                applyReservation(charReserReq)
                PreferenceProvider.getSharePreference().setPHEVChargeSchedule(UserInfo.getInstance().vin, charReserReq)
                PreferenceProvider.getSharePreference().setChargeSchedule(UserInfo.getInstance().vin, AEReservChargeInfoBase.fromPHEV(charReserReq))
                setSuccess.value = true
            }
            hideProgressDialog()
        }
    }

    /**
     * Changes only the private field. Observers of offpeakPowerInfoLive are not notified.
     */
    fun setOffpeakPowerInfo(offpeakPowerInfo: AEOffpeakPowerInfo?) {
        this.offpeakPowerInfo = offpeakPowerInfo
    }
}
