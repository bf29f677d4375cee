/*
 * Holds the state for sending a selected POI or a waypoint route to the vehicle. navigateToPoi
 * stores the route points and, for OSEV vehicles only, checks the destination against the cached
 * vehicle range. When the cache is missing or older than ten minutes, it fetches a fresh status
 * first. sendPoiToCar builds either a POI request or a route-points request and reports the result
 * as a toast or a common error. sendPoiDetailRequest loads POI details into poiDetailResponse.
 * Views observe the LiveData fields, which are set from viewModelScope coroutines.
 */
package com.teltara.bluelink.kotlin.ui.map.waypoint

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalsania.servermodule.model.response.CommonError
import com.dalsania.servermodule.model.response.MyDestinationRes
import com.dalsania.servermodule.model.response.VehicleStatusRes
import com.teltara.bluelink.R
import com.teltara.bluelink.appstate.RemoteTimeTracker
import com.teltara.bluelink.helper.PreferenceProvider as SharePreference
import com.teltara.bluelink.kotlin.repository.hma.HMARepositoryFactory
import com.teltara.bluelink.kotlin.repository.mapsearch.MapSearchRepositoryFactory
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.map.PoiDetailResult
import com.teltara.bluelink.model.mapwaypoint.SDMRoutePointItem
import com.teltara.bluelink.model.response.POIDetailResponse
import com.teltara.bluelink.util.common.AnalyticsTracker
import com.teltara.bluelink.util.common.VehicleStatusFormatter
import com.teltara.bluelink.util.features.DiagnosticLogger
import com.teltara.bluelink.util.features.MapDestinationHelper
import com.teltara.bluelink.kotlin.ui.map.poidetail.distanceFromCurrent
import com.teltara.bluelink.kotlin.ui.map.poidetail.isOutOfRange
import com.teltara.bluelink.kotlin.ui.map.poidetail.isStatusOutdated
import kotlinx.coroutines.launch

class SDMMapWaypointViewModel : SDMBaseViewModel() {

    /**
     * Restored from saved state in onCreate. It is the default POI for sendPoiToCar.
     */
    val poiDetail: MutableLiveData<PoiDetailResult> = MutableLiveData()
    val loadingState: MutableLiveData<Boolean> = MutableLiveData()
    val busyState: MutableLiveData<Boolean> = MutableLiveData()

    val outOfRange: MutableLiveData<Boolean> = MutableLiveData()
    val poiDetailResponse: MutableLiveData<PoiDetailResult> = MutableLiveData()

    /**
     * Replaced only when navigateToPoi receives a non-null list, so a null list keeps the previous
     * points. It is the default list for sendPoiToCar.
     */
    private val routePoints: ArrayList<SDMRoutePointItem> = arrayListOf()

    var poiId: String? = null

    /**
     * Returned by distanceFromCurrent when the POI is null, so it feeds the range check in that
     * case.
     */
    var vehicleDistance: Double = 0.0

    /**
     * Set only from the saved-state key "SearchType".
     */
    var searchType: String? = null
        private set

    override fun onCreate() {
        super.onCreate()

        searchType = savedState.getString("SearchType")
        poiDetail.value = savedState.getParcelable("PoiDetailResult")
    }

    /**
     * Only sets loadingState. sendPoiToCar calls super.showLoading() when it needs the base
     * behaviour instead.
     */
    override fun showLoading() {
        loadingState.value = true
    }

    fun navigateToPoi(poi: PoiDetailResult?, routePoints: List<SDMRoutePointItem>?) {
        if (routePoints != null) {
            this.routePoints.clear()
            this.routePoints.addAll(routePoints)
        }

        // Range checks apply only to OSEV vehicles. Other vehicles go straight to sendPoiToCar.
        if (VehicleStatusFormatter.isOsevVehicle()) {
            val vehicleId = SharePreference.getSharePreference().userName
            val cachedStatus = SharePreference.getSharePreference().getVehicleStatus(vehicleId)

            // A missing or stale status moves the decision into the coroutine in
            // sendVehicleStatus, so this call returns before outOfRange is set.
            if (cachedStatus == null || isStatusOutdated(cachedStatus)) {
                sendVehicleStatus(poi)
                return
            }

            // For example, a POI 50,000 m away with a scaled range of 40,000 sets outOfRange to
            // true and sends nothing.
            if (cachedStatus.isOutOfRange(poi.distanceFromCurrent(vehicleDistance))) {
                outOfRange.value = true
                return
            } else {
                outOfRange.value = false
            }
        }

        sendPoiToCar(poi, this.routePoints)
    }

    /**
     * Fetches a fresh status with refresh = true. If the fetch yields no VehicleStatusRes, the POI
     * is sent without any range check.
     */
    private fun sendVehicleStatus(poi: PoiDetailResult?) {
        viewModelScope.launch {
            showProgressDialog()

            val result =
                HMARepositoryFactory.createOthersRepository().getVehicleStatus(
                    userInfo = UserInfo.getInstance(),
                    loggerHeader = DiagnosticLogger.buildLoggerHeader(context),
                    refresh = true
                )
            val vsRes = result?.response as? VehicleStatusRes

            if (vsRes != null) {
                RemoteTimeTracker.instance.recordRemoteSuccess()

                val vehicleId = SharePreference.getSharePreference().userName
                // The status is cached under the user name only when it carries vehicleStatus.
                // isOutOfRange still runs on it and returns false when that field is null.
                vsRes.let { status ->
                    if (status.vehicleStatus != null) {
                        SharePreference.getSharePreference().setVehicleStatus(vehicleId, status)
                    }
                }

                if (vsRes.isOutOfRange(poi.distanceFromCurrent(vehicleDistance))) {
                    outOfRange.value = true
                } else {
                    outOfRange.value = false
                    sendPoiToCar(poi, routePoints)
                }
            } else {
                sendPoiToCar(poi, routePoints)
            }

            hideProgressDialog()
        }
    }

    /**
     * The default arguments are read at call time, so callers without arguments send the current
     * poiDetail value and the stored routePoints.
     */
    fun sendPoiToCar(
        poi: PoiDetailResult? = this.poiDetail.value,
        list: List<SDMRoutePointItem> = this.routePoints
    ) {
        // Demo mode shows a dialog and never reaches the network.
        if (isDemoMode) {
            showDemoDialog()
            return
        }

        viewModelScope.launch {
            showProgressDialog()

            // When remote calls are unavailable, the send is skipped and the base showLoading runs
            // instead.
            if (HMARepositoryFactory.checkRemoteAvailable()) {
                AnalyticsTracker.logBeforeEvent("SendToCar")

                val usrInfo = UserInfo.getInstance()
                val mapProvider =
                    usrInfo.selectedVehicleDetail?.vehicleDetails?.mapProvider
                // A null POI sends the route points. The provider is "HERE" only on a
                // case-insensitive match and "Google" otherwise, including when the provider is
                // null.
                val updateDestinationRequest: MyDestinationRes =
                    if (poi == null) MapDestinationHelper.createRoutePointsSaveRequest(
                        list,
                        if ("HERE".equals(mapProvider, true)) "HERE" else "Google"
                    ) else MapDestinationHelper.createPoiSaveRequest(
                        poi
                    )

                val result = HMARepositoryFactory.createPoiRepository().updateDestination(
                    updateDestinationRequest, usrInfo, DiagnosticLogger.buildLoggerHeader(context)
                )

                // Success needs a non-null result with no error. A null result posts a null error.
                if (result != null && result.error == null) {
                    RemoteTimeTracker.instance.recordRemoteSuccess()
                    showToast(getString(R.string.lb_to_car))
                } else {
                    postCommonError(result?.error)
                }
            } else {
                super.showLoading()
            }

            hideProgressDialog()
        }
    }

    /**
     * Null arguments are sent as empty strings rather than being rejected.
     */
    fun sendPoiDetailRequest(poiId: String?, place: String?) {
        viewModelScope.launch {
            showProgressDialog()

            val result =
                MapSearchRepositoryFactory.selectRepository().getPOIDetail(poiId ?: "", place ?: "")

            val response = result?.response as? POIDetailResponse
            val poiDetail = response?.result

            // A detail posts the result and clears poiId. A response without a result posts error
            // -14. No response posts the repository error.
            if (poiDetail != null) {
                poiDetailResponse.value = poiDetail
                this@SDMMapWaypointViewModel.poiId = null
            } else if (response != null) {
                postCommonError(CommonError(-14, "Empty results."))
            } else {
                postCommonError(result?.error)
            }

            hideProgressDialog()
        }
    }
}
