package com.teltara.bluelink.util.features

import android.app.Activity
import android.content.Context
import com.dalsania.servermodule.model.AlertStatusEnum
import com.dalsania.servermodule.model.Curfew
import com.dalsania.servermodule.model.CurfewRequestItem
import com.dalsania.servermodule.model.VerifyVehicleDetail
import com.dalsania.servermodule.model.response.VerifyVehicleResponse
import com.teltara.bluelink.R
import com.teltara.bluelink.callback.DialogCallback
import com.teltara.bluelink.model.alert.CurfewDate
import com.teltara.bluelink.util.common.DateUtil2
import com.teltara.bluelink.util.common.Utils
import java.util.Locale

/**
 * Builds values related to curfew alerts — deriving the alert status from a
 * verify-vehicle response, converting a [Curfew] into a [CurfewDate], and
 * filling a [CurfewRequestItem] from a [Curfew].
 */
object CurfewAlertHelper {

    /**
     * Determines the alert status from the first app detail of type "3" in a
     * verify-vehicle response.
     */
    fun resolveAlertStatus(response: VerifyVehicleResponse?): AlertStatusEnum {
        val vehicleAppDetailsArr = response?.vehicleAppDetails
        // A null response, a null list and an empty list all give NO_VERIFIED_ITEMS, so callers
        // always get a non-null status.
        if (vehicleAppDetailsArr == null || vehicleAppDetailsArr.size <= 0) {
            return AlertStatusEnum.NO_VERIFIED_ITEMS
        }

        val verifiedCurfews = ArrayList<VerifyVehicleDetail>()
        for (appDetail in vehicleAppDetailsArr) {
            if ("3" == appDetail.appType) {
                verifiedCurfews.add(appDetail)
            }
        }
        // Only details whose appType is exactly "3" count. If there are none, the result is the
        // same as for an empty response.
        if (verifiedCurfews.size == 0) {
            return AlertStatusEnum.NO_VERIFIED_ITEMS
        }

        // Only the first type "3" detail, in response order, decides the status. Later ones are
        // ignored.
        val newApp = verifiedCurfews[0]
        // The comparisons are exact and case-sensitive, including the space in "COMING SOON". Any
        // other value, including null, becomes OTHER_STATUS.
        return if ("DOWNLOADED" == newApp.appStatus) {
            AlertStatusEnum.DOWNLOADED
        } else if ("COMING SOON" == newApp.appStatus) {
            AlertStatusEnum.COMING_SOON
        } else if ("APPLICABLE" == newApp.appStatus) {
            AlertStatusEnum.APPLICABLE
        } else {
            AlertStatusEnum.OTHER_STATUS
        }
    }

    /**
     * Converts the start or end of a [Curfew] into a [CurfewDate].
     */
    fun toCurfewDate(weekDays: Array<String>, curfew: Curfew, isStartDate: Boolean): CurfewDate {
        val curfewDate = CurfewDate()

        // The day value is used directly as an array index, so it must lie in 0 until
        // weekDays.size or this throws.
        val dayOfWeek: String = if (isStartDate) weekDays[curfew.startDayOfWeek] else weekDays[curfew.endDayOfWeek]
        curfewDate.weekday = dayOfWeek

        val rawTime = if (isStartDate) curfew.startTime else curfew.endTime
        val dateArr = DateUtil2.formatTimeWithDashes(rawTime).split("-").toTypedArray()
        // With fewer than three dash-separated parts, hour, min and ampm stay unset, while weekday
        // and originString are still filled.
        if (dateArr.size >= 3) {
            curfewDate.hour = dateArr[0]
            curfewDate.min = dateArr[1]
            curfewDate.ampm = dateArr[2]
        }

        // The unformatted time is kept next to the split fields.
        curfewDate.originString = if (isStartDate) curfew.startTime else curfew.endTime
        return curfewDate
    }

    /**
     * Fills a [CurfewRequestItem] from a [Curfew].
     */
    fun fillCurfewRequest(context: Context, curfewRequest: CurfewRequestItem, curfew: Curfew) {
        // Both days come from R.array.days by index, so they follow that array's order and must be
        // in range.
        val weekDays = context.resources.getStringArray(R.array.days)
        val startDay = weekDays[curfew.startDayOfWeek]
        val endDay = weekDays[curfew.endDayOfWeek]

        // Keep only the first four characters of each time.
        if (curfew.startTime!!.length >= 4) {
            // A null startTime throws on the check above. One shorter than four characters leaves
            // the request's previous startTime in place.
            curfewRequest.startTime = curfew.startTime!!.substring(0, 4)
        }
        // A null endTime also throws, and a short one leaves the existing endTime unchanged.
        if (curfew.endTime!!.length >= 4) {
            curfewRequest.endTime = curfew.endTime!!.substring(0, 4)
        }

        curfewRequest.curfewID = curfew.curfewID.toString()
        // Locale.ENGLISH keeps the upper-cased day names independent of the device locale.
        curfewRequest.endDay = endDay.uppercase(Locale.ENGLISH)
        curfewRequest.startDay = startDay.uppercase(Locale.ENGLISH)
    }

    /** Shows an information dialog; confirming it finishes the activity with RESULT_OK. */
    fun showDownloadDialog(m_instance: Activity) {
        val title: String? = null
        val msg: String = m_instance.getString(R.string.dialog_downloading_files)
        val posbtn: String = m_instance.getString(R.string.ok)

        // Cancelling does nothing and the activity stays open.
        Utils.showDialog(m_instance, title, msg, posbtn, null, object : DialogCallback {
            override fun onCancel() {
            }

            override fun onConfirm() {
                m_instance.setResult(Activity.RESULT_OK)
                m_instance.finish()
            }
        })
    }

    /** Shows an information dialog; confirming it finishes the activity with RESULT_OK. */
    fun showUpdateDialog(m_instance: Activity) {
        val title: String? = null
        val msg: String = m_instance.getString(R.string.dialog_update_files)
        val posbtn: String = m_instance.getString(R.string.ok)

        // As with the download dialog, cancelling leaves the activity open with no result set.
        Utils.showDialog(m_instance, title, msg, posbtn, null, object : DialogCallback {
            override fun onCancel() {
            }

            override fun onConfirm() {
                m_instance.setResult(Activity.RESULT_OK)
                m_instance.finish()
            }
        })
    }
}
