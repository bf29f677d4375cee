/*
 * Sorts geofences by numeric `geoFenceId` in descending order, so the highest ID comes first.
 */
package com.teltara.bluelink.model.alert

import com.dalsania.servermodule.model.Geofence
import com.teltara.bluelink.util.common.Utils
import java.util.Comparator

class GeofenceCompareId : Comparator<Geofence> {
    override fun compare(geofence: Geofence, t1: Geofence): Int {
        // Ids that are not numeric count as 0
        val geofence0ID = if (Utils.isNumeric(geofence.geoFenceId)) geofence.geoFenceId?.toInt() ?: 0 else 0
        val geofence1ID = if (Utils.isNumeric(t1.geoFenceId)) t1.geoFenceId?.toInt() ?: 0 else 0
        // For example, IDs "7" and "3" give 3 − 7 = −4, so "7" sorts before "3".
        return geofence1ID - geofence0ID
    }
}
