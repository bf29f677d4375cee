/*
 * Appends a record of a remote command to a history list stored through PreferenceProvider and
 * caps the stored list at 20 entries. saveServiceHistory reads the list, drops its oldest entries
 * when it is full, adds the new record built by buildServiceHistory and writes the whole list
 * back. It is synchronized, so two saves in this process can't interleave their reads and writes.
 * Each record is stamped with the current local time and carries the code of the given
 * RemoteServiceDataType.
 */
package com.teltara.bluelink.helper

import com.dalsania.servermodule.model.RemoteServiceHistory
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

object OfflineDataHelper {
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH)

    /**
     * Keeps the latest 20 entries of the remote service history.
     */
    @JvmStatic
    @Synchronized
    fun saveServiceHistory(serviceDataType: RemoteServiceDataType?) {
        // A null type leaves the stored list untouched.
        if (serviceDataType == null) {
            return
        }

        // Build Service history
        val serviceHistory = buildServiceHistory(serviceDataType)

        // Remove the oldest entries if there are already 20 or more
        var lstServiceHistory = PreferenceProvider.getSharePreference().serviceHistoryList

        if (lstServiceHistory == null || lstServiceHistory.isEmpty()) {
            lstServiceHistory = ArrayList()
            lstServiceHistory.add(serviceHistory)
            PreferenceProvider.getSharePreference().serviceHistoryList = lstServiceHistory
            return
        }
        val currentCount = lstServiceHistory.size
        if (currentCount >= 20) {
            // Removes enough entries from the front to leave 19, so the new record makes 20: with
            // 23 stored, removeItem is 4, which leaves 19 and then 20 after the add. Front entries
            // are the oldest because new records are only appended.
            val removeItem = currentCount - 20 + 1
            var removeStep = 0
            val iterator = lstServiceHistory.iterator()
            var isNotRemoveContinue = true
            while (iterator.hasNext() && isNotRemoveContinue) {
                iterator.next()
                iterator.remove()
                removeStep++
                if (removeStep == removeItem) {
                    isNotRemoveContinue = false
                }
            }
        }

        // Save new service
        lstServiceHistory!!.add(serviceHistory)
        PreferenceProvider.getSharePreference().serviceHistoryList = lstServiceHistory
    }

    private fun buildServiceHistory(serviceDataType: RemoteServiceDataType): RemoteServiceHistory {
        val serviceDate = Date(System.currentTimeMillis())
        // Gives a 14-digit local timestamp from a shared formatter whose only caller is the
        // synchronized saveServiceHistory.
        val serviceDateString: String = dateFormat.format(serviceDate)
        return RemoteServiceHistory().apply {
            requestedDate = serviceDateString
            requestSource = "MOBILE"
            odometerReading = "5106"
            hataRequestTid = "hJIa0EtBSkCP30ZYIfEr2g"
            hataResponseTid = "hJIa0EtBSkCP30ZYIfEr2g"
            hataResponseStatus = "0"
            latitude = "42.3073694"
            longitude = "-83.1354972"
            address = "1931-2199 Woodmere Street, Detroit, MI 48209, USA"
            featureId = serviceDataType.code
            featureExecStatus = "SUCCESS"
        }
    }

    enum class RemoteServiceDataType(val code: Int) {
        HORN_AND_LIGHT(6),
        LIGHTS_ONLY(7),
        START(8),
        LOCK(9),
        UNLOCK(49),
        STOP(50),
        TRUNK_OPEN(73),
        TRUNK_CLOSE(72),
        SUNROOF_OPEN(70),
        SUNROOF_CLOSE(71),
        WINDOW_OPEN(69);
    }
}
