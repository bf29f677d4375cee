/*
 * Turns report data into display values. It rewrites a dd-MMM-yy date as MM-dd-yyyy after a
 * "Report Date:" label and keeps only subsystem entries whose status is red. It also maps icon
 * codes to on/off drawables and sorts signal history newest first with DateComparator. The methods
 * share no state, and each date helper builds its SimpleDateFormat on every call.
 */
package com.teltara.bluelink.util.features

import android.text.TextUtils
import com.dalsania.servermodule.model.SignalHistoryDetail
import com.dalsania.servermodule.model.SubSystemDetail
import com.teltara.bluelink.R
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Locale

object ReportFormatter {

    // ✅ 报告时间格式化
    fun formatReportDate(reportDate: String?): String {
        // For example, 05-Mar-24 becomes "Report Date: 03-05-2024". A null or unparseable date
        // leaves only "Report Date: ".
        return String.format("Report Date: %s", formatDate(reportDate))
    }

    private fun formatDate(date: String?): String {
        if (date == null) {
            return ""
        }
        return try {
            // Locale.ENGLISH lets the month abbreviation parse whatever the device language is.
            val inputFormat = SimpleDateFormat("dd-MMM-yy", Locale.ENGLISH)
            val outputFormat = SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH)
            val parsedDate = inputFormat.parse(date)
            if (parsedDate != null) outputFormat.format(parsedDate) else ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    // ✅ 过滤红色状态的数据
    fun filterRedStatus(subSystemDetail: MutableList<SubSystemDetail>?): ArrayList<SubSystemDetail?> {
        val redStatusItems = ArrayList<SubSystemDetail?>()
        if (subSystemDetail != null && !subSystemDetail.isEmpty()) {
            for (detail in subSystemDetail) {
                // The status is trimmed and lowercased, so " Red " and "RED" both count. A null
                // status throws a NullPointerException at !!.
                val status = detail.status!!.trim { it <= ' ' }.lowercase(Locale.ENGLISH)
                if (TextUtils.equals("red", status)) {
                    redStatusItems.add(detail)
                }
            }
        }
        return redStatusItems
    }

    // ✅ 获取不同状态下的图标资源
    fun getIconRes(iconCodeStr: String?, isRed: Boolean): Int {
        // Unknown or null codes fall back to clock_fc_diabled. ICON018 and ICON019 change the icon
        // only when red, and ICON002 and ICON030 share the battery drawables.
        var resourceId = R.drawable.clock_fc_diabled

        if (iconCodeStr != null) {
            when (iconCodeStr) {
                "ICON002" -> resourceId = if (isRed) R.drawable.car_battery_fc_on else R.drawable.car_battery_fc_off
                "ICON003" -> resourceId = if (isRed) R.drawable.water_fc_on else R.drawable.water_fc_diable
                "ICON004" -> resourceId = if (isRed) R.drawable.light2_fc_on else R.drawable.light2_fc_diable
                "ICON005" -> resourceId = if (isRed) R.drawable.brakefluid_fc_on else R.drawable.brakefluid_fc_off
                "ICON006" -> resourceId = if (isRed) R.drawable.gas_fc_on else R.drawable.gas_fc_off
                "ICON018", "ICON019" -> if (isRed) resourceId = R.drawable.clock_fc_on
                "ICON020" -> resourceId = if (isRed) R.drawable.e_car_fc_on else R.drawable.e_car_fc_off
                "ICON021" -> resourceId = if (isRed) R.drawable.title_light_warning_on else R.drawable.title_light_warning_off
                "ICON022" -> resourceId = if (isRed) R.drawable.back_light_fc_on else R.drawable.back_light_fc_diable
                "ICON023" -> resourceId = if (isRed) R.drawable.dis_fc_on else R.drawable.dis_fc_diabled
                "ICON024" -> resourceId = if (isRed) R.drawable.e_car2_fc_on else R.drawable.e_car2_fc_diabled
                "ICON025" -> resourceId = if (isRed) R.drawable.tyre_fc_on else R.drawable.tyre_fc_off
                "ICON026" -> resourceId = if (isRed) R.drawable.park_fc_on else R.drawable.park_fc_off
                "ICON027" -> resourceId = if (isRed) R.drawable.window_fc_on else R.drawable.window_fc_off
                "ICON030" -> resourceId = if (isRed) R.drawable.car_battery_fc_on else R.drawable.car_battery_fc_off
                "ICON031" -> resourceId = if (isRed) R.drawable.resonator_on else R.drawable.resonator_off
                "ICON029" -> resourceId = if (isRed) R.drawable.eye_on else R.drawable.eye_off
                else -> {}
            }
        }
        return resourceId
    }

    // ✅ 按日期排序（最新的在前）
    fun sortByDate(byDateList: ArrayList<SignalHistoryDetail>?) {
        // The list is sorted in place and a null list is ignored. Entries whose signalDate does
        // not fit this pattern compare as equal.
        if (byDateList != null) {
            val sdf = SimpleDateFormat("dd-MMM-yy HH:mm:ss", Locale.ENGLISH)
            Collections.sort(byDateList, DateComparator(sdf))
        }
    }
}
