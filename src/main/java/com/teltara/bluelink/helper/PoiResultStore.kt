/*
 * Turns server point-of-interest models (EV charging stations, hydrogen stations and saved
 * destinations) into map PoiDetailResult objects and keeps the converted lists in one process-wide
 * store. loadChargeResults and loadH2Results each replace their list in full, and the find methods
 * then look results up by the prefixed place_id those loaders assign. A result should therefore be
 * searched only after its list has been loaded, and with the "EV_" or "H2_" prefix included.
 * toPoiDetail converts a single destination without storing it, and cacheResult keeps results
 * under caller-chosen keys.
 */
package com.teltara.bluelink.helper

import android.text.TextUtils
import com.dalsania.servermodule.model.DestinationInfo
import com.dalsania.servermodule.model.H2StationItem
import com.dalsania.servermodule.model.POIChargeDetail
import com.dalsania.servermodule.model.POIChargePort
import com.dalsania.servermodule.model.POIChargePricing
import com.teltara.bluelink.model.map.BLLocation
import com.teltara.bluelink.model.map.Geometry
import com.teltara.bluelink.model.map.PoiDetailResult

class PoiResultStore {
    /**
     * Filled only through cacheResult; a second call with the same key replaces the earlier
     * result.
     */
    private val resultsByKey = HashMap<String, PoiDetailResult>()

    /**
     * Stays null until loadChargeResults first runs; callers may read it but only the loader
     * replaces it.
     */
    var chargeResults: ArrayList<PoiDetailResult>? = null
        private set

    private var h2Results: ArrayList<PoiDetailResult>? = null

    companion object {
        private var shared: PoiResultStore? = null

        // Some callers read the store as a property, others through getInstance().
        val instance: PoiResultStore
            /**
             * Delegates to the synchronized getInstance, so the property and the method always
             * hand out the same object.
             */
            @JvmName("instance") get() = getInstance()

        @Synchronized
        fun getInstance(): PoiResultStore {
            if (shared == null) {
                shared = PoiResultStore()
            }
            return shared!!
        }
    }

    /**
     * Scans linearly and returns the first match. Loaded ids carry the prefix, so station "42" is
     * found only as "EV_42". The result is null when the list is unloaded or nothing matches;
     * TextUtils.equals counts two nulls as equal.
     */
    fun findChargeResultById(id: String?): PoiDetailResult? {
        chargeResults?.let {
            if (it.isNotEmpty()) {
                for (result in it) {
                    if (TextUtils.equals(id, result.place_id)) {
                        return result
                    }
                }
            }
        }
        return null
    }

    /**
     * Same lookup over the hydrogen list, so ids must carry the "H2_" prefix.
     */
    fun findH2ResultById(id: String?): PoiDetailResult? {
        h2Results?.let {
            if (it.isNotEmpty()) {
                for (result in it) {
                    if (TextUtils.equals(id, result.place_id)) {
                        return result
                    }
                }
            }
        }
        return null
    }

    /**
     * Returns null for a null destination. The !! on coord, lat and lon throws if any is missing,
     * and every converted destination is marked as saved.
     */
    fun toPoiDetail(dest: DestinationInfo?): PoiDetailResult? {
        if (dest != null) {
            val poiDetailResult = PoiDetailResult().apply {
                src = dest.src
                formatted_address = dest.addr
                formatted_phone_number = dest.phone
                geometry = Geometry().apply {
                    location = BLLocation().apply {
                        lat = dest.coord!!.lat!!
                        lng = dest.coord!!.lon!!
                    }
                }
                name = dest.name
                place_id = dest.placeid
                isSaved = true
            }
            return poiDetailResult
        }
        return null
    }

    fun cacheResult(key: String, poiDetailResult: PoiDetailResult) {
        resultsByKey[key] = poiDetailResult
    }

    /**
     * Each call starts a fresh list, so a null or empty input leaves chargeResults empty rather
     * than null, and earlier results are dropped.
     */
    fun loadChargeResults(
        poiChargeDetailItem: ArrayList<POIChargeDetail>?,
        src: String?
    ) {
        chargeResults = arrayListOf()

        poiChargeDetailItem?.let {
            if (it.isNotEmpty()) {
                for (detail in it) {
                    val poiDetail = PoiDetailResult().apply {
                        this.src = src
                        val location = BLLocation()
                        val geometry = Geometry()

                        // Null parts print as "null" in the template, and the phone number is
                        // always blank.
                        this.formatted_address = "${detail.address}, ${detail.city}, ${detail.state}, ${detail.postalCode}"
                        this.formatted_phone_number = ""

                        // Position and name come from the first port only. With no ports the
                        // location keeps its default values and the name stays unset; a port
                        // without geo throws at the !!.
                        val ports = getValidPorts(detail)
                        if (ports.isNullOrEmpty().not()) {
                            val lat = ports!![0].geo!!.lat
                            val lon = ports[0].geo!!.lon
                            location.lat = lat
                            location.lng = lon
                            this.name = ports[0].stationName
                            this@apply.chargePorts = ports
                        }

                        this@apply.openHour = getOpenHour(detail)
                        geometry.location = location
                        this.geometry = geometry
                        // A station id of "42" gives "EV_42" for both id and place_id, and
                        // findChargeResultById matches on that value.
                        this.id = "EV_" + detail.stationId
                        this.reference = ""
                        this.place_id = "EV_" + detail.stationId
                        this.isCanCharge = canCharge(detail)
                        this.isChargeFree = isChargeFree(detail)

                        // Each result adds itself to the list from inside apply, so the list keeps
                        // the input order.
                        chargeResults!!.add(this)
                    }
                }
            }
        }
    }

    /**
     * Replaces the hydrogen list on every call, like loadChargeResults; a station without
     * coordinates throws at the !!.
     */
    fun loadH2Results(h2StationItems: ArrayList<H2StationItem>?, src: String?) {
        h2Results = arrayListOf()

        h2StationItems?.let {
            if (it.isNotEmpty()) {
                for (h2StationItem in it) {
                    val poi = PoiDetailResult().apply {
                        this.src = src

                        val location = BLLocation().apply {
                            lng = h2StationItem.chargeStationCoord!!.lon!!
                            lat = h2StationItem.chargeStationCoord!!.lat!!
                        }

                        val geometry = Geometry().apply {
                            formatted_address = h2StationItem.chargeStationAddr
                            formatted_phone_number = h2StationItem.chargeStationPhone
                            this.location = location
                        }

                        name = h2StationItem.chargeStationName
                        this.geometry = geometry
                        // The "H2_" prefix keeps hydrogen ids apart from "EV_" charging ids, and
                        // markerId reuses the same value.
                        id = "H2_" + h2StationItem.chargeStationID
                        reference = ""
                        place_id = "H2_" + h2StationItem.chargeStationID
                        markerId = "H2_" + h2StationItem.chargeStationID
                        this.h2StationItem = h2StationItem
                    }
                    h2Results!!.add(poi)
                }
            }
        }
    }

    private fun getValidPorts(detail: POIChargeDetail?): ArrayList<POIChargePort>? {
        return detail?.port?.takeIf { it.isNotEmpty() }
    }

    private fun getValidPricing(detail: POIChargeDetail?): ArrayList<POIChargePricing>? {
        return detail?.pricing
    }

    /**
     * Uses the first pricing entry that has both times, e.g. "08:00 - 20:00", and returns null if
     * no entry has both.
     */
    private fun getOpenHour(detail: POIChargeDetail?): String? {
        detail?.pricing?.takeIf { it.isNotEmpty() }?.let {
            for (pricing in it) {
                if (pricing.startTime != null && pricing.endTime != null) {
                    return "${pricing.startTime} - ${pricing.endTime}"
                }
            }
        }
        return null
    }

    /**
     * A station with no pricing list, or an empty one, counts as free; otherwise every entry needs
     * all three unit prices equal to 0.0.
     */
    private fun isChargeFree(detail: POIChargeDetail?): Boolean {
        val pricingItems = getValidPricing(detail)
        pricingItems?.let {
            if (it.isNotEmpty()) {
                return it.all {
                    it.unitPricePerHour == 0.0 &&
                        it.unitPricePerKWh == 0.0 &&
                        it.unitPricePerSession == 0.0
                }
            }
        }
        return true
    }

    /**
     * A station can charge only when it has at least one port, which matches when
     * loadChargeResults fills in location and ports.
     */
    private fun canCharge(detail: POIChargeDetail?): Boolean {
        val ports = getValidPorts(detail)
        return ports.isNullOrEmpty().not()
    }
}
