/*
 * Keeps the remote-service history entries whose feature type is one of a fixed set of remote
 * commands, looking each type up through the feature holder in shared preferences. The same object
 * also sorts such lists newest first by requested date. filterFeatureHistory builds a new list and
 * leaves the input array unchanged, while sortByRequestedDate reorders the given list in place
 * using RequestedDateComparator.
 */
package com.teltara.bluelink.util.features

import com.dalsania.servermodule.model.RemoteServiceHistory
import com.teltara.bluelink.helper.PreferenceProvider
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Locale

/**
 * Helper utilities for filtering and sorting remote service history.
 */
object RemoteServiceHistoryHelper {

    fun filterFeatureHistory(histories: Array<RemoteServiceHistory>?): ArrayList<RemoteServiceHistory> {
        val mRemoteServiceHistory = ArrayList<RemoteServiceHistory>()
        if (histories != null) {
            for (history in histories) {
                val featureHolder = PreferenceProvider.getSharePreference().featureHolder
                // When the feature holder is null, no entry is added, so the result is empty.
                if (featureHolder != null) {
                    val feature =
                        featureHolder.getFeatureFromId(history.featureId)
                    val type = feature?.feature?.value
                    // This is an exact, case-sensitive match against thirteen type names. An
                    // unknown featureId gives a null type, so its entry is dropped.
                    if (type == "LIGHTS ONLY" || type == "HORN AND LIGHTS" || type == "REMOTE START" || type == "REMOTE STOP" || type == "DOOR LOCK" || type == "DOOR UNLOCK" || type == "TRUNK OPEN" || type == "TRUNK CLOSE" || type == "START REMOTE ELECTRIC CHARGE" || type == "STOP REMOTE ELECTRIC CHARGE" || type == "SET ELECTRIC CHARGE SCHEDULE" || type == "REMOTE CLIMATE CONTROL STOP" || type == "REMOTE CLIMATE CONTROL START") {
                        mRemoteServiceHistory.add(history)
                    }
                }
            }
        }
        return mRemoteServiceHistory
    }

    fun sortByRequestedDate(list: MutableList<RemoteServiceHistory>?) {
        // Requested dates are parsed as 14-digit yyyyMMddHHmmss strings. Each call builds its own
        // formatter, so no formatter instance is shared between sorts.
        val mSimpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH)
        if (list != null) {
            Collections.sort(list, RequestedDateComparator(mSimpleDateFormat))
        }
    }
}
