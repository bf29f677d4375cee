/*
 * View model for the geofence alert screen: it looks up a point of interest near a location and
 * saves geofence alerts to the server. requestPoiDetail runs a map search and publishes the first
 * result through poiDetail. saveGeofence rebuilds the whole geofence list, filling in either the
 * edited entry or a new one through populateGeofence, sends it, and then publishes through saved.
 * Each request runs in a viewModelScope coroutine between showProgressDialog and
 * hideProgressDialog, and a returned error goes to postCommonError.
 */
package com.teltara.bluelink.kotlin.ui.menu.alertsetting.geofence

import android.location.Location
import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.dalsania.servermodule.model.Coordinates
import com.dalsania.servermodule.model.EnrolledVehicleDetail
import com.dalsania.servermodule.model.Geofence
import com.dalsania.servermodule.model.Radius
import com.dalsania.servermodule.model.request.AlertGeoRequest
import com.dalsania.servermodule.model.response.CommonError
import com.teltara.bluelink.kotlin.model.entity.base.CommonResponse
import com.teltara.bluelink.kotlin.repository.hma.HMARepositoryFactory
import com.teltara.bluelink.kotlin.repository.mapsearch.MapSearchRepositoryFactory
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.map.PoiDetailResult
import com.teltara.bluelink.model.response.POISearchResultResponse
import com.teltara.bluelink.util.common.AnalyticsTracker
import com.teltara.bluelink.util.common.MapUtils
import com.teltara.commonlib.CommonLog

import kotlinx.coroutines.launch

import multiplemaps.core.LatLng

import okhttp3.ResponseBody

class SDMAlertGeoFenceViewModel : SDMBaseViewModel() {

    /**
     * Holds only the first search result; a search with no results leaves the previous value in
     * place.
     */
    private val poiDetail: MutableLiveData<PoiDetailResult> = MutableLiveData()
    /**
     * Receives the isSet argument of the save once the server returns a body, so observers get the
     * requested state rather than a plain success flag.
     */
    private val saved: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Fills the fields of new in place from the form values; nothing is returned, and a geofence
     * from the caller's list is changed directly.
     */
    private fun populateGeofence(
        old: Geofence?,
        new: Geofence,
        isSet: Boolean,
        geoFenceName: String,
        geoFenceRadius: String,
        alertStatus: Boolean,
        alertSize: Int,
        geoFenceAddress: String?,
        latLng: LatLng?,
        type: String,
        shape: String
    ) {
        // Stays null when no vehicle or vehicle details are selected, and null is not equal to ""
        // in the checks below.
        var vehicleGeneration: String? = null
        val vehicledetailInfo: EnrolledVehicleDetail? = UserInfo.getInstance().selectedVehicleDetail
        if (vehicledetailInfo != null && vehicledetailInfo.vehicleDetails != null) {
            vehicleGeneration = vehicledetailInfo.vehicleDetails!!.vehicleGeneration
        }

        // Only a new geofence gets an id, one past the current alert count (alertSize 3 gives
        // "4"); a null generation still passes the check.
        if (old == null && vehicleGeneration != "") new.geoFenceId = (alertSize + 1).toString()
        // isSet maps to DISABLE with an empty deleteFlag, otherwise ENABLE with a null deleteFlag.
        if (isSet) {
            new.actionType = "DISABLE"
            new.deleteFlag = ""
        } else {
            new.actionType = "ENABLE"
            new.deleteFlag = null
        }
        // "0" results only when the generation is exactly "" and alertStatus is false; every other
        // case, including a null generation, gives "1".
        new.alertStatus = if (vehicleGeneration == "" && !alertStatus) "0" else "1"
        new.geoFenceAddress = geoFenceAddress
        new.geoFenceName = geoFenceName

        val radius = Radius()
        radius.unit = "MILES"
        // Radius in miles converted to an approximate distance in meters
        var rad = 1600f
        // For example, "2.5" gives 4000f; text that cannot be parsed keeps the 1600f one-mile
        // default and is logged.
        try {
            rad = java.lang.Float.valueOf(geoFenceRadius) * 1600f
        } catch (e: Exception) {
            CommonLog.error("GeoFence", e.message)
        }
        try {
            // The distance is stored unconverted in miles, and it falls back to 1.0 on a parse
            // failure to match the rad default.
            radius.distance = java.lang.Float.valueOf(geoFenceRadius)
        } catch (e: Exception) {
            radius.distance = 1.0f
        }
        new.radius = radius
        new.type = type
        new.shape = shape
        // With no location, no coordinates are written, so an edited geofence keeps the ones it
        // had.
        if (latLng != null) {
            // CIRCLE stores only the center; any other shape stores top-left and bottom-right
            // corners derived from the center, with rad passed for both dimensions.
            if (TextUtils.equals(shape, "CIRCLE")) {
                val coordinates = Coordinates()
                coordinates.lat = latLng.latitude
                coordinates.lon = latLng.longitude
                new.coordinatesCenter = coordinates
            } else {
                val coordinates = Coordinates()
                val topLeftLatLng = MapUtils.getTopLeftLatLng(latLng, rad.toDouble(), rad.toDouble())
                coordinates.lat = topLeftLatLng.latitude
                coordinates.lon = topLeftLatLng.longitude
                new.coordinatesTopLeft = coordinates
                val coordinates2 = Coordinates()
                val bottomRightLatLng = MapUtils.getBottomRightLatLng(latLng, rad.toDouble(), rad.toDouble())
                coordinates2.lat = bottomRightLatLng.latitude
                coordinates2.lon = bottomRightLatLng.longitude
                new.coordinatesBottomRight = coordinates2
            }
        }
    }

    fun getPoiDetail(): LiveData<PoiDetailResult> = poiDetail

    fun getSaved(): LiveData<Boolean> = saved

    /**
     * Nothing is searched and no dialog is shown when the location is null.
     */
    fun requestPoiDetail(poiString: String, latLng: Location?) {
        if (latLng == null) return
        viewModelScope.launch {
            showProgressDialog()
            val mapSearchRepository = MapSearchRepositoryFactory.selectRepository()
            val commonResponse: CommonResponse<*>? = mapSearchRepository.searchPOI(latLng.latitude, latLng.longitude, poiString, null)
            val error: CommonError? = commonResponse?.error
            val poiSearchResultResponse = commonResponse?.response as POISearchResultResponse?

            if (error != null) {
                postCommonError(error)
            }
            if (poiSearchResultResponse != null && poiSearchResultResponse.results != null) {
                if (poiSearchResultResponse.results != null && !poiSearchResultResponse.results!!.isEmpty()) {
                    poiDetail.value = poiSearchResultResponse.results!!.get(0)
                }
            }
            hideProgressDialog()
        }
    }

    fun saveGeofence(
        isSet: Boolean,
        old: Geofence?,
        alertInfo: ArrayList<Geofence>?,
        nameText: String,
        milesText: String,
        alertStatus: Boolean,
        alertSize: Int,
        geoFenceAddress: String?,
        latLng: LatLng?,
        mType: String,
        mShape: String
    ) {
        viewModelScope.launch {
            showProgressDialog()
            val request = AlertGeoRequest()
            val geofenceDefinitionList = ArrayList<Geofence>()
            // Every existing geofence is sent again; only the one whose id matches old is modified
            // first.
            alertInfo?.let {
                for (geofence in it) {
                    if (old != null && TextUtils.equals(old.geoFenceId, geofence.geoFenceId)) {
                        populateGeofence(old, geofence, isSet, nameText, milesText, alertStatus, alertSize, geoFenceAddress, latLng, mType, mShape)
                    }
                    geofenceDefinitionList.add(geofence)
                }
            }
            // When nothing is being edited, a new geofence is appended after the existing ones;
            // when old is set but alertInfo is null, the list sent is empty.
            old ?: run {
                val geofence = Geofence()
                populateGeofence(old, geofence, isSet, nameText, milesText, alertStatus, alertSize, geoFenceAddress, latLng, mType, mShape)
                geofenceDefinitionList.add(geofence)
            }
            request.geoFenceProfiles = geofenceDefinitionList
            AnalyticsTracker.logBeforeEvent("")
            val repository = HMARepositoryFactory.createAlertsRepository()
            val userInfo = UserInfo.getInstance()
            val commonResponse: CommonResponse<*>? = repository.createGeofenceAlert(userInfo, request)
            val error: CommonError? = commonResponse?.error
            val geofenceResp = commonResponse?.response as ResponseBody?

            if (error != null) {
                postCommonError(error)
            }
            if (geofenceResp != null) {
                // Set only when a body came back, whether or not an error was posted as well.
                saved.value = isSet
            }
            AnalyticsTracker.logAfterEvent("")
            // Not reached if the repository call throws, since there is no try/finally around the
            // request.
            hideProgressDialog()
        }
    }
}
