/*
 * Drives a map screen: it turns launch extras into a search mode, runs POI, gas, charging,
 * hydrogen, dealer, favourite and car-finder requests through repositories in viewModelScope, and
 * publishes results, markers, camera targets and dialogs through MutableLiveData fields the screen
 * observes. Most request methods follow one path: show progress, call a repository, store a
 * non-empty list, derive markers plus either a bounds target or a centre-and-zoom target,
 * otherwise post the error or a toast, then hide progress. Shared state includes currentMarkers,
 * pendingFlag, serviceRequestId, searchJob and the countdown timer. Car finding either resolves at
 * once or hands a service request id to a timer that re-polls the Gen1 request until it reports
 * success or failure.
 */
package com.teltara.bluelink.kotlin.ui.map.main

import android.location.Location
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalsania.servermodule.model.Coord
import com.dalsania.servermodule.model.DTE
import com.dalsania.servermodule.model.Dealer
import com.dalsania.servermodule.model.DestinationInfo
import com.dalsania.servermodule.model.EVRangeByFuel
import com.dalsania.servermodule.model.EVUnit
import com.dalsania.servermodule.model.H2StationItem
import com.dalsania.servermodule.model.POIChargeGeo
import com.dalsania.servermodule.model.cc.CCDealerResponse
import com.dalsania.servermodule.model.request.H2SearchRequest
import com.dalsania.servermodule.model.request.POIChargeListRequest
import com.dalsania.servermodule.model.response.CommonError
import com.dalsania.servermodule.model.response.ContactInfoResponse
import com.dalsania.servermodule.model.response.VehicleLocationRes
import com.teltara.bluelink.R
import com.teltara.bluelink.app.SDMApplication
import com.teltara.bluelink.appstate.RemoteTimeTracker
import com.teltara.bluelink.helper.FindMyCarTimerHelper
import com.teltara.bluelink.helper.PoiResultStore
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.model.entity.base.CommonResponse
import com.teltara.bluelink.kotlin.model.entity.map.FMCDialogItem
import com.teltara.bluelink.kotlin.model.entity.map.FMCGen1TimerDialogItem
import com.teltara.bluelink.kotlin.model.entity.map.MapBoundsData
import com.teltara.bluelink.kotlin.model.entity.map.MapDeleteItem
import com.teltara.bluelink.kotlin.model.entity.map.MapFavoriteItem
import com.teltara.bluelink.kotlin.model.entity.map.MapLatLngZoomData
import com.teltara.bluelink.kotlin.model.entity.map.MapLocationItem
import com.teltara.bluelink.kotlin.model.entity.map.MapMarkerItem
import com.teltara.bluelink.kotlin.model.entity.map.MapUIItem
import com.teltara.bluelink.kotlin.repository.ccdealer.CCDealerRepositoryFactory
import com.teltara.bluelink.kotlin.repository.hma.HMARepositoryFactory
import com.teltara.bluelink.kotlin.repository.mapsearch.MapSearchRepositoryFactory
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.map.BLLocation
import com.teltara.bluelink.model.map.PoiDetailResult
import com.teltara.bluelink.util.common.AnalyticsTracker
import com.teltara.bluelink.util.common.MapUtils
import com.teltara.bluelink.util.common.VehicleStatusFormatter
import com.teltara.bluelink.util.features.DiagnosticLogger
import com.teltara.bluelink.util.features.MapDestinationHelper
import com.teltara.commonlib.location.GpsLocationHelper
import com.teltara.commonlib.location.LocationUpdateListener
import com.teltara.commonlib.CommonLog
import com.teltara.commonlib.util.printLogTrace
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale
import multiplemaps.core.LatLng
import multiplemaps.core.a_2
import multiplemaps.core.g_2

/**
 * Implements LocationUpdateListener so the GpsLocationHelper built with this as its listener in
 * onCreate feeds onLocationChanged, which writes the application-wide last location that the
 * dealer, POI, charge and car-finder requests read.
 */
class SDMMapViewModel : SDMBaseViewModel(), LocationUpdateListener {

    var mapView: a_2? = null
    /**
     * Gates the CarFinder launch extra in applySearchMode; startCarFinder sets it back to true
     * before applying its own bundle.
     */
    var carFinderAllowed = true
    /**
     * Set to true only after a successful favourite delete; closeResultList copies it into
     * cameraFollow.
     */
    var pendingFlag = false
    var selectedLocation: BLLocation? = null
    /**
     * The setter is private but the list itself is mutable, so code holding this reference can add
     * markers; within this class it is only cleared, read for selection and searched when deleting
     * a favourite.
     */
    var currentMarkers = ArrayList<g_2>()
        private set
    /**
     * Holds the observable header and input fields that applySearchMode rewrites for each search
     * mode.
     */
    val bindableItem = MapUIItem()
    /**
     * Built in initCountdownTimer from onCreate; until then it is null, so every countdownTimer?.
     * call is a no-op.
     */
    private var countdownTimer: FindMyCarTimerHelper? = null
    /**
     * Kept between sendFindMyCarRequest and the timer ticks so each tick can re-poll with the same
     * id; set to null when the car location arrives in the first response.
     */
    private var serviceRequestId: String? = null
    private lateinit var mLocationManager: GpsLocationHelper
    /**
     * Holds the most recent Gen1 poll so cancelRequests can stop it.
     */
    private var searchJob: Job? = null
    /**
     * Private backing fields; the getters below hand out these same MutableLiveData instances
     * rather than read-only LiveData, so observers can also write to them.
     */
    private val mutableRemoteStatus = MutableLiveData<Boolean?>()
    private val mutableLoading = MutableLiveData<Boolean?>()
    private val mutableZoomLevel = MutableLiveData<Int?>()
    private val mutableSearchTag = MutableLiveData<String?>()
    private val mutableSearchIntentType = MutableLiveData<MapIntentType?>()
    private val mutableHeaderVisible = MutableLiveData<Boolean?>()
    private val mutableCameraFollow = MutableLiveData<Boolean?>()
    private val mutableCameraCentering = MutableLiveData<Boolean?>()
    private val dialogVisible = MutableLiveData<Boolean?>()
    private val markerVisible = MutableLiveData<Boolean?>()
    private val mutableRouteLoading = MutableLiveData<Boolean?>()
    private val mutableMapRefreshing = MutableLiveData<Boolean?>()
    private val mutableCarFinderActive = MutableLiveData<Boolean?>()
    private val mutableMyLocationVisible = MutableLiveData<Boolean?>()
    private val mutableLocationItem = MutableLiveData<MapLocationItem?>()
    private val mutableSearchBarVisible = MutableLiveData<Boolean?>()
    private val mutableNoResultFound = MutableLiveData<Boolean?>()
    private val mutableSelectedMarker = MutableLiveData<g_2?>()
    private val mutableNoPreferredDealer = MutableLiveData<Boolean?>()
    private val mutableVehicleLocation = MutableLiveData<VehicleLocationRes?>()
    private val mutableFMCDialogItem = MutableLiveData<FMCDialogItem?>()
    private val mutableFMCGen1TimerItem = MutableLiveData<FMCGen1TimerDialogItem?>()
    private val mutablePending = MutableLiveData<Any?>()
    private val mutablePoiMarkers = MutableLiveData<ArrayList<MapMarkerItem>?>()
    private val mutablePoiResults = MutableLiveData<ArrayList<PoiDetailResult>?>()
    private val mutableFavoritePoi = MutableLiveData<ArrayList<MapFavoriteItem>?>()
    private val mutableH2Stations = MutableLiveData<ArrayList<H2StationItem>?>()
    private val mutableDealers = MutableLiveData<ArrayList<Dealer>?>()
    private val mutableDeleteItem = MutableLiveData<MapDeleteItem?>()
    private val mutableCurrentLocation = MutableLiveData<BLLocation?>()
    private val mutableRouteBoundsData = MutableLiveData<MapBoundsData?>()
    private val mutableMultiBoundsData = MutableLiveData<MapBoundsData?>()
    private val mutableLatLngZoomData = MutableLiveData<MapLatLngZoomData?>()
    /**
     * Public without a getter, and removeObservers does not detach it, so observers of this field
     * must be removed by whoever registered them.
     */
    val mutableContactInfo = MutableLiveData<ContactInfoResponse?>()

    /**
     * Each getter returns its backing field itself, so a value set through either name reaches the
     * same observers.
     */
    val remoteStatus: MutableLiveData<Boolean?> get() = mutableRemoteStatus
    val loading: MutableLiveData<Boolean?> get() = mutableLoading
    val zoomLevel: MutableLiveData<Int?> get() = mutableZoomLevel
    val searchTag: MutableLiveData<String?> get() = mutableSearchTag
    val searchIntentType: MutableLiveData<MapIntentType?> get() = mutableSearchIntentType
    val headerVisible: MutableLiveData<Boolean?> get() = mutableHeaderVisible
    val cameraFollow: MutableLiveData<Boolean?> get() = mutableCameraFollow
    val cameraCentering: MutableLiveData<Boolean?> get() = mutableCameraCentering
    val bindableDialogVisible: MutableLiveData<Boolean?> get() = dialogVisible
    val mutableMarkerVisible: MutableLiveData<Boolean?> get() = markerVisible
    val routeLoading: MutableLiveData<Boolean?> get() = mutableRouteLoading
    val mapRefreshing: MutableLiveData<Boolean?> get() = mutableMapRefreshing
    val carFinderActive: MutableLiveData<Boolean?> get() = mutableCarFinderActive
    val myLocationVisible: MutableLiveData<Boolean?> get() = mutableMyLocationVisible
    val locationItem: MutableLiveData<MapLocationItem?> get() = mutableLocationItem
    val searchBarVisible: MutableLiveData<Boolean?> get() = mutableSearchBarVisible
    val noResultFound: MutableLiveData<Boolean?> get() = mutableNoResultFound
    val selectedMarker: MutableLiveData<g_2?> get() = mutableSelectedMarker
    val noPreferredDealer: MutableLiveData<Boolean?> get() = mutableNoPreferredDealer
    val vehicleLocation: MutableLiveData<VehicleLocationRes?> get() = mutableVehicleLocation
    val fmcDialogItem: MutableLiveData<FMCDialogItem?> get() = mutableFMCDialogItem
    val fmcGen1TimerItem: MutableLiveData<FMCGen1TimerDialogItem?> get() = mutableFMCGen1TimerItem
    val pendingData: MutableLiveData<Any?> get() = mutablePending
    val poiMarkers: MutableLiveData<ArrayList<MapMarkerItem>?> get() = mutablePoiMarkers
    val poiResults: MutableLiveData<ArrayList<PoiDetailResult>?> get() = mutablePoiResults
    val chargeFavorite: MutableLiveData<ArrayList<MapFavoriteItem>?> get() = mutableFavoritePoi
    val h2Station: MutableLiveData<ArrayList<H2StationItem>?> get() = mutableH2Stations
    val dealerInfo: MutableLiveData<ArrayList<Dealer>?> get() = mutableDealers
    val deleteItem: MutableLiveData<MapDeleteItem?> get() = mutableDeleteItem
    val currentLocation: MutableLiveData<BLLocation?> get() = mutableCurrentLocation
    val routeBoundsData: MutableLiveData<MapBoundsData?> get() = mutableRouteBoundsData
    val multiBoundsData: MutableLiveData<MapBoundsData?> get() = mutableMultiBoundsData
    val latLngZoomData: MutableLiveData<MapLatLngZoomData?> get() = mutableLatLngZoomData

    /**
     * A null or empty find searches around the given coordinates; any other text goes to the
     * zip-code lookup. For example, find "" uses getDealersByLocation, while "12345" uses
     * getDealersByZipCode. orEmpty only satisfies the non-null parameter, since find is known to
     * be non-empty there.
     */
    suspend fun getCCDealerSearchResponse(find: String?, latitude: Double, longitude: Double): CommonResponse<CCDealerResponse>? {
        val ccDealerRepository = CCDealerRepositoryFactory.INSTANCE.getRepository()
        return if (TextUtils.isEmpty(find)) {
            ccDealerRepository.getDealersByLocation(latitude, longitude)
        } else {
            ccDealerRepository.getDealersByZipCode(find.orEmpty())
        }
    }

    /**
     * Builds the same fixed request body around the given coordinates for both branches; find
     * decides only which repository call carries it. Unlike the dealer search, the test is for
     * null, so an empty string still goes to searchH2Map.
     */
    fun sendNearbyH2StationRequest(find: String?, latitude: Double, longitude: Double) {
        viewModelScope.launch {
            val request = H2SearchRequest().apply {
                coord = Coord().apply { this.lat = latitude; this.lon = longitude; type = 0 }
                dte = DTE().apply {
                    rangeByFuel = EVRangeByFuel().apply {
                        evModeRange = EVUnit()
                        gasModeRange = EVUnit()
                        totalAvailableRange = EVUnit()
                    }
                    type = "1"
                }
                ver = "US_20170505_01"
            }
            showProgressDialog()
            val result = if (find == null) {
                val poiRepository = HMARepositoryFactory.createPoiRepository()
                poiRepository.searchH2(
                    request,
                    UserInfo.instance,
                    DiagnosticLogger.buildLoggerHeader(context)
                )
            } else {
                val poiRepository = HMARepositoryFactory.createPoiRepository()
                poiRepository.searchH2Map(
                    find,
                    UserInfo.instance,
                    DiagnosticLogger.buildLoggerHeader(context),
                    request
                )
            }
            // A null result posts a null error; a response with no stations shows a toast instead
            // of clearing the existing lists.
            if (result?.response != null) {
                if (result.response?.stationInfo?.any() == true) {
                    // Stations are ordered by distance from the searched point, not from the
                    // device, and the sorted list feeds the store, the LiveData and the markers
                    // alike.
                    val sorted = sortH2StationsByDistance(result.response?.stationInfo, latitude, longitude)
                    PoiResultStore.instance.loadH2Results(sorted, "Google")
                    mutableH2Stations.value = sorted
                    updateH2Markers(sorted)
                } else {
                    showToast(getString(R.string.AA324))
                }
            } else {
                postCommonError(result?.error)
            }
            // There is no early return, so progress is hidden on every path that does not throw.
            hideProgressDialog()
        }
    }

    /**
     * Chooses between two dealer sources: with isSaveSkip and a known location it uses the CC
     * dealer repository; with only a location it merges the account's preferred dealer with nearby
     * dealers. With no last location nothing is requested, though progress is still shown and
     * hidden.
     */
    fun sendSearchDealerRequest(find: String? = null) {
        viewModelScope.launch {
            val isSkip = PreferenceProvider.getSharePreference().isSaveSkip
            val lastLocation = SDMApplication.instance.lastLocation
            showProgressDialog()
            if (isSkip && lastLocation != null) {
                val response = getCCDealerSearchResponse(find, lastLocation.latitude, lastLocation.longitude)
                if (response?.response != null) {
                    if (response.response?.getDealers()?.any() == true) {
                        val dealers = response.response?.getDealers()
                        val storedDealer = PreferenceProvider.getSharePreference().getSkipPreferDealer()
                        // Flags each dealer against the stored skip dealer; when nothing is
                        // stored, storedDealer?.dealerCode is null, so a dealer whose code is also
                        // null gets "Y".
                        dealers?.forEach {
                            it.preferred = if (storedDealer?.dealerCode == it.dealerCode) "Y" else "N"
                        }
                        val sorted = sortDealersByDistance(dealers, lastLocation.latitude, lastLocation.longitude)
                        mutableDealers.value = sorted
                        // createDealerPOIs sorts again around the same point, then builds markers
                        // and the camera target from that order.
                        createDealerPOIs(sorted, lastLocation.latitude, lastLocation.longitude)
                    } else {
                        showToast(getString(R.string.AA284))
                    }
                } else if (response?.error != null) {
                    postCommonError(response.error)
                } else {
                    showToast(getString(R.string.AA284))
                }
            } else if (lastLocation != null) {
                // The preferred dealer, when the account has one with a code, goes in first and
                // its code is remembered so the nearby list cannot add it a second time.
                val combined = ArrayList<Dealer>()
                var preferredDealerCode: String? = null
                val poiRepository = HMARepositoryFactory.createPoiRepository()
                val result = poiRepository.getDealer(UserInfo.instance)
                if (result?.response?.dealerCode != null) {
                    val preferredDealer = result.response!!
                    preferredDealer.preferred = "Y"
                    preferredDealerCode = preferredDealer.dealerCode
                    combined.add(preferredDealer)
                }
                // An empty find searches near the device with the fixed argument 20; otherwise
                // find is passed as an id with the fixed argument 25.
                val detailResult = if (TextUtils.isEmpty(find)) {
                    HMARepositoryFactory.createPoiRepository()
                        .getDealerDetail(lastLocation.latitude, lastLocation.longitude, 20, UserInfo.instance)
                } else {
                    HMARepositoryFactory.createPoiRepository()
                        .getDealerDetailById(find ?: "", 25, UserInfo.instance)
                }
                val error = detailResult?.error
                // The error is posted but processing continues, so a preferred dealer fetched
                // earlier is still shown even when the nearby lookup fails.
                if (error != null) postCommonError(error)
                detailResult?.response?.dealers?.filterNotNull()
                    ?.filter { d -> d.dealerCode != preferredDealerCode }
                    ?.forEach { combined.add(it) }
                if (combined.isNotEmpty()) {
                    val hasPreferred = combined.any { d -> d.preferred == "Y" }
                    // Raised only when no merged dealer is flagged "Y"; this method never lowers
                    // it again.
                    if (!hasPreferred) mutableNoPreferredDealer.value = true
                    val sorted = sortDealersByDistance(combined, lastLocation.latitude, lastLocation.longitude)
                    mutableDealers.value = ArrayList(sorted)
                    // Markers are centred on the location the detail response reports, falling
                    // back to the device position when it reports none.
                    val centreLat = detailResult?.response?.location?.latitude ?: lastLocation.latitude
                    val centreLon = detailResult?.response?.location?.longitude ?: lastLocation.longitude
                    createDealerPOIs(sorted, centreLat, centreLon)
                } else if (error == null) {
                    showToast(getString(R.string.AA284))
                }
            }
            hideProgressDialog()
        }
    }

    /**
     * Shows only the account's preferred dealer. Progress is hidden straight after the call,
     * before anything is published.
     */
    fun sendGetMyPreferDealerRequest() {
        viewModelScope.launch {
            showProgressDialog()
            val dealerList = ArrayList<Dealer>()
            val lastLocation = SDMApplication.instance.lastLocation
            val poiRepository = HMARepositoryFactory.createPoiRepository()
            val result = poiRepository.getDealer(UserInfo.instance)
            hideProgressDialog()
            val response = result?.response
            val error = result?.error
            if (response != null) {
                response.preferred = "Y"
                dealerList.add(response)
                mutableDealers.value = ArrayList(dealerList)
                // Without a last location the dealer is sorted and targeted around 0.0, 0.0; with
                // a single dealer the order is unaffected.
                createDealerPOIs(dealerList, lastLocation?.latitude ?: 0.0, lastLocation?.longitude ?: 0.0)
            }
            if (error != null) postCommonError(error)
        }
    }

    /**
     * Publishes the contact details on mutableContactInfo and posts any error; both can happen for
     * one result.
     */
    fun getDealerContactInfo(dealerCode: String) {
        viewModelScope.launch {
            showProgressDialog()
            val poiRepository = HMARepositoryFactory.createPoiRepository()
            val result = poiRepository.getContactInfo(dealerCode, UserInfo.instance)
            hideProgressDialog()
            val response = result?.response
            val error = result?.error
            if (response != null) mutableContactInfo.value = response
            if (error != null) postCommonError(error)
        }
    }

    /**
     * Re-flags the Dealer objects already held by dealerInfo in place, so the previous list value
     * sees the change too. For example, dealers A "Y" and B "N" with B chosen become A "N" and B
     * "Y". Only the markers are refreshed; the camera target and the marker selection are left as
     * they were.
     */
    fun setPreferredDealer(newPreferDealer: Dealer) {
        val existing = dealerInfo.value
        val updated = ArrayList<Dealer>()
        existing?.filterNotNull()?.forEach { d ->
            d.preferred = if (newPreferDealer.dealerCode == d.dealerCode) "Y" else "N"
            updated.add(d)
        }
        val currentLocation = SDMApplication.instance.lastLocation
        // Without a location the list keeps its current order instead of being re-sorted.
        val sorted = if (currentLocation != null) {
            sortDealersByDistance(updated, currentLocation.latitude, currentLocation.longitude)
        } else null
        mutableDealers.value = sorted ?: updated
        val markerData = dealersToPoiData(sorted ?: updated)
        mutablePoiMarkers.value = markerData?.poiMarkers
    }

    /**
     * Publishes empty lists rather than null so observers can render an empty state; the POI
     * marker LiveData is not touched here.
     */
    fun clearResults() {
        currentMarkers.clear()
        mutablePoiResults.value = ArrayList()
        mutableFavoritePoi.value = ArrayList()
        mutableH2Stations.value = ArrayList()
        mutableDealers.value = ArrayList()
    }

    /**
     * A null position returns before any analytics event or progress dialog. The gas tag adds the
     * gas_station category and its own analytics event name; every other tag searches by keyword
     * alone.
     */
    fun sendGetPOIByKeywordRequest(tag: String, latLng: LatLng?, keyword: String) {
        if (latLng == null) return
        viewModelScope.launch {
            var category: String? = null
            if (TextUtils.equals("Gas_search_tag", tag)) {
                AnalyticsTracker.logBeforeEvent("NearbyGas")
                category = "gas_station"
            } else {
                AnalyticsTracker.logBeforeEvent("POISearch")
            }
            showProgressDialog()
            val searchRepository = MapSearchRepositoryFactory.selectRepository()
            val response = searchRepository.searchPOI(latLng.a, latLng.b, keyword, category)
            if (response?.response != null) {
                if (response.response?.results?.any() == true) {
                    val results = response.response?.results
                    try {
                        // Distances are measured from the device's last location, not from the
                        // searched point; with no location they are measured from 0.0, 0.0. The
                        // try/catch stops a failing distance calculation from aborting the search,
                        // leaving any distances not yet set as they were.
                        val lastLocation = SDMApplication.instance.lastLocation
                        results?.forEach {
                            it.distance = MapUtils.getDistanceInMiles(
                                lastLocation?.latitude ?: 0.0,
                                lastLocation?.longitude ?: 0.0,
                                it.geometry?.location?.lat ?: 0.0,
                                it.geometry?.location?.lng ?: 0.0
                            )
                        }
                    } catch (e: Exception) {
                        e.printLogTrace(CommonLog.enabled)
                    }
                    // Sort around the coordinates returned by the search, if it returned any
                    val poiLocation = if (response.response?.sortLat != 0.0 && response.response?.sortLon != 0.0) {
                        val sortLat = response.response?.sortLat!!
                        val lon = response.response?.sortLon!!
                        Location("").apply {
                            latitude = sortLat
                            longitude = lon
                        }
                    } else null
                    // The marker list comes from sortPoisByLocation and has its first entry
                    // flagged as selected, while the published result list is a separate
                    // copyAndSortPois of the same results.
                    val sorted = sortPoisByLocation(results, poiLocation ?: SDMApplication.instance.lastLocation)
                    sorted?.get(0)?.isSelected = true
                    mutablePoiResults.value = copyAndSortPois(results)
                    updatePoiMarkers(tag, sorted)
                } else {
                    showToast(getString(R.string.AA324))
                }
            } else {
                postCommonError(response?.error)
            }
            // The after-event is logged on success, empty and error paths alike, matching the
            // before-event logged at the start.
            if (TextUtils.equals(tag, "Gas_search_tag")) {
                AnalyticsTracker.logAfterEvent("NearbyGas")
            } else {
                AnalyticsTracker.logAfterEvent("POISearch")
            }
            hideProgressDialog()
        }
    }

    /**
     * More than one result sets a bounds target; zero or one result sets noResultFound instead.
     * With one result from sendGetPOIDetailFromAuto, noResultFound is raised and the caller then
     * moves the camera itself.
     */
    private fun updatePoiMarkers(searchTag: String?, sorted: ArrayList<PoiDetailResult>?) {
        val markerData = poiResultsToPoiData(searchTag, sorted)
        val count = sorted?.size ?: 0
        mutablePoiMarkers.value = markerData?.poiMarkers
        if (count > 1) {
            mutableRouteBoundsData.value = markerData?.mapBoundsData
        } else {
            mutableNoResultFound.value = true
        }
    }

    /**
     * Null ids are sent as empty strings. The let block ends in an assignment and so returns Unit,
     * which means the elvis branch runs only when the response carries no result; that path posts
     * a CommonError built locally.
     */
    fun sendGetPOIDetailFromAuto(placeId: String?, reference: String?, zoom: Float) {
        viewModelScope.launch {
            showProgressDialog()
            val searchRepository = MapSearchRepositoryFactory.selectRepository()
            val response = searchRepository.getPOIDetail(placeId ?: "", reference ?: "")
            if (response?.response != null) {
                response.response?.result?.let { detail ->
                    val list = ArrayList<PoiDetailResult>()
                    list.add(detail)
                    mutablePoiResults.value = list
                    updatePoiMarkers("Poi_search_tag", list)
                    // The camera target uses the caller's zoom; a detail without geometry is
                    // centred on 0.0, 0.0.
                    mutableLatLngZoomData.value = MapLatLngZoomData(
                        LatLng(
                            detail.geometry?.location?.lat ?: 0.0,
                            detail.geometry?.location?.lng ?: 0.0
                        ),
                        zoom
                    )
                } ?: postCommonError(CommonError(-14, "Empty results."))
            } else {
                postCommonError(response?.error)
            }
            hideProgressDialog()
        }
    }

    /**
     * Marker data is built from dealers sorted around the given centre. When bounds.d() yields
     * more than one entry the camera fits the bounds; otherwise it moves to the single
     * centre-and-zoom target.
     */
    private fun createDealerPOIs(dealerList: ArrayList<Dealer>, centreLat: Double, centreLon: Double) {
        val sorted = sortDealersByDistance(dealerList, centreLat, centreLon)
        val markerData = dealersToPoiData(sorted)
        mutablePoiMarkers.value = markerData?.poiMarkers
        val size = markerData?.mapBoundsData?.bounds?.d()?.size ?: 0
        if (size > 1) {
            mutableRouteBoundsData.value = markerData?.mapBoundsData
        } else {
            mutableLatLngZoomData.value = markerData?.mapLatLngZoomData
        }
        // After a short delay, select the first marker whose title is not "Y"
        viewModelScope.launch {
            // Reads currentMarkers 200 ms after publishing rather than at once, so only markers
            // present in that list by then can be selected.
            delay(200)
            if (currentMarkers.isNotEmpty()) {
                if (currentMarkers.size > 1) {
                    // If every marker's title is "Y", the return leaves the selection unchanged; a
                    // lone marker is selected whatever its title.
                    val notDealerMarker = currentMarkers.firstOrNull { m -> m.title != "Y" }
                    mutableSelectedMarker.value = notDealerMarker ?: return@launch
                } else {
                    mutableSelectedMarker.value = currentMarkers.first()
                }
            }
        }
    }

    /**
     * Follows the same rule as updatePoiMarkers: more than one station sets bounds, while zero or
     * one raises noResultFound.
     */
    private fun updateH2Markers(h2Stations: ArrayList<H2StationItem>?) {
        val markerData = h2StationsToPoiData(h2Stations)
        val count = h2Stations?.size ?: 0
        mutablePoiMarkers.value = markerData?.poiMarkers
        if (count > 1) {
            mutableRouteBoundsData.value = markerData?.mapBoundsData
        } else {
            mutableNoResultFound.value = true
        }
    }

    /**
     * Coordinates are sent only when both are non-zero and no station name is given; the name is
     * always set, even when null. For example, (0.0, 10.0, null) sends no geo, and (1.0, 2.0, "X")
     * sends only the name.
     */
    fun sendChargeListRequest(statitonLat: Double, statitonLong: Double, stationName: String? = null) {
        viewModelScope.launch {
            val chargeListRequest = POIChargeListRequest()
            val chargeGeo = POIChargeGeo()
            if (statitonLat != 0.0 && statitonLong != 0.0 && TextUtils.isEmpty(stationName)) {
                chargeGeo.lat = statitonLat
                chargeGeo.lon = statitonLong
                chargeListRequest.geo = chargeGeo
            }
            chargeListRequest.setStationName(stationName)
            showProgressDialog()
            val hmaRepository = HMARepositoryFactory.createPoiRepository()
            val response = hmaRepository.getPoiChargeList(UserInfo.instance, chargeListRequest)
            if (response?.response != null) {
                if (response.response?.stations?.any() == true) {
                    val pResult = PoiResultStore.instance
                    pResult.loadChargeResults(response.response?.stations, "Google")
                    // The list is read back from PoiResultStore after loading, so markers and
                    // results reflect whatever the store kept, not the raw stations.
                    var chargeResults = pResult.chargeResults
                    if (chargeResults?.any() == true) {
                        // The list is sorted before the first entry is flagged as selected.
                        // Distances from the device are filled in only when a last location
                        // exists; otherwise they are left as they were.
                        chargeResults = copyAndSortPois(chargeResults)!!
                        chargeResults[0].isSelected = true
                        chargeResults.forEach { charge ->
                            if (SDMApplication.instance.lastLocation != null) {
                                val currentLat = SDMApplication.instance.lastLocation?.latitude ?: 0.0
                                val currentLon = SDMApplication.instance.lastLocation?.longitude ?: 0.0
                                val lat = charge.geometry?.location?.lat ?: 0.0
                                val lng = charge.geometry?.location?.lng ?: 0.0
                                charge.distance = MapUtils.getDistanceInMiles(currentLat, currentLon, lat, lng)
                            }
                        }
                    }
                    // When the store returns no results, null is published and updatePoiMarkers
                    // receives null, which raises noResultFound.
                    mutablePoiResults.value = chargeResults
                    updatePoiMarkers("Charge_search_tag", chargeResults)
                } else {
                    // The server's own message replaces the default toast only when state is
                    // "CustomMsg" and a message is present.
                    var msg: String? = getString(R.string.AA324)
                    if (TextUtils.equals("CustomMsg", response.response?.state)) {
                        msg = response.response?.message ?: msg
                    }
                    showToast(msg!!)
                }
            } else {
                postCommonError(response?.error)
            }
            hideProgressDialog()
        }
    }

    /**
     * Favourites are published through buildFavoriteItems, which also sets the markers and the
     * camera target.
     */
    fun sendMyPOIRequest() {
        viewModelScope.launch {
            showProgressDialog()
            val hmaRepository = HMARepositoryFactory.createPoiRepository()
            val response = hmaRepository.getMyDestinations(UserInfo.instance)
            if (response?.response != null) {
                if (response.response?.poiInfoList?.any() == true) {
                    mutableFavoritePoi.value = buildFavoriteItems(response.response?.poiInfoList)
                } else {
                    showToast(getString(R.string.AA641))
                }
            } else {
                postCommonError(response?.error)
            }
            hideProgressDialog()
        }
    }

    /**
     * Publishes markers as a side effect, then sets the camera: more than one favourite sets
     * multiBoundsData, and exactly one centres on bounds.c() at zoom 13. An empty or null list
     * sets neither and returns an empty list. Every returned item is built with true as its first
     * argument.
     */
    fun buildFavoriteItems(poiList: ArrayList<DestinationInfo>?): ArrayList<MapFavoriteItem> {
        val favoriteMapData = destinationsToPoiData(poiList)
        val size = poiList?.size ?: 0
        mutablePoiMarkers.value = favoriteMapData?.poiMarkers
        if (size > 1) {
            mutableMultiBoundsData.value = favoriteMapData?.mapBoundsData
        } else if (size == 1) {
            val latLng = favoriteMapData?.mapBoundsData!!.bounds.c()
            mutableLatLngZoomData.value = MapLatLngZoomData(latLng, 13f)
        }
        val favoriteItems = ArrayList<MapFavoriteItem>()
        if (poiList != null) {
            for (poiInfo in poiList) {
                favoriteItems.add(MapFavoriteItem(true, poiInfo))
            }
        }
        return favoriteItems
    }

    /**
     * Only a positive check is published; a negative one calls showLoading and leaves remoteStatus
     * as it was.
     */
    fun sendCheckCurrentRemoteStatusBeforeFMC() {
        viewModelScope.launch {
            showProgressDialog()
            val isAvailable = HMARepositoryFactory.checkRemoteAvailable()
            if (isAvailable) mutableRemoteStatus.value = true else showLoading()
            hideProgressDialog()
        }
    }

    /**
     * A null favourite returns before any request. The delete request holds just this one
     * destination.
     */
    fun sendDeleteMyPOIRequest(favoriteInfo: DestinationInfo?, position: Int) {
        if (favoriteInfo == null) return
        viewModelScope.launch {
            showProgressDialog()
            val deleteList: ArrayList<DestinationInfo> = ArrayList()
            deleteList.add(favoriteInfo)
            val hmaRepository = HMARepositoryFactory.createPoiRepository()
            val request = MapDestinationHelper.createDeleteRequest(deleteList)
            val response = hmaRepository.saveDestinationPoi(request, UserInfo.instance)
            // Success means a response with no error; a null response posts a null error.
            if (response != null && response.error == null) {
                // The map marker is found using the current search tag, removed, and pendingFlag
                // is set so the next closeResultList makes the camera follow. The position lets
                // the list drop the matching row.
                val foundMarker: g_2? = findMarker(favoriteInfo, searchTag.value, currentMarkers)
                foundMarker?.remove()
                pendingFlag = true
                mutableDeleteItem.value = MapDeleteItem(position)
                showToast("POI successfully deleted.")
            } else {
                postCommonError(response?.error)
            }
            hideProgressDialog()
        }
    }

    fun setCarFinderActive(activeValue: Boolean) {
        mutableCarFinderActive.value = activeValue
    }

    fun setLoading(flag: Boolean) {
        mutableLoading.value = flag
    }

    // Lowers the follow and centring flags that closeResultList raises, before the next move.
    fun resetCameraState() {
        mutableCameraFollow.value = false
        mutableCameraCentering.value = false
    }

    /**
     * cameraFollow follows pendingFlag, so the camera follows only after a favourite has been
     * deleted; resetCameraState lowers both flags again.
     */
    fun closeResultList() {
        mutableCameraFollow.value = pendingFlag
        mutableCameraCentering.value = true
        setLoading(false)
    }

    /**
     * Defaults to savedState; a null bundle changes nothing. The input fields are reset first. The
     * when takes the first true flag in this order, so with both POISearchIn and DealerSearchIn
     * set the POI mode wins. If no flag is set, the tag and intent type keep their previous
     * values, though the inputs are still reset and the header visibility still follows
     * FromWidget.
     */
    fun applySearchMode(original: Bundle? = savedState) {
        if (original != null) {
            val fromWidget = original.getBoolean("FromWidget", false)
            val poiInputSearchIn = original.getBoolean("POIInputSearchIn", false)
            val poiSearchIn = original.getBoolean("POISearchIn", false)
            val dealerSearchIn = original.getBoolean("DealerSearchIn", false)
            val preferDealerSearchIn = original.getBoolean("PreferDealerSearchIn", false)
            val myPoiSearchIn = original.getBoolean("MyPOISearchIn", false)
            val gasPoiSearchIn = original.getBoolean("GasPOISearchIn", false)
            val chargePoiSearchIn = original.getBoolean("ChargePOISearchIn", false)
            val h2SearchIn = original.getBoolean("H2SearchIn", false)
            val carFinder = original.getBoolean("CarFinder", false) && carFinderAllowed
            bindableItem.autoCompleteText.set("")
            bindableItem.inputEditVisible.set(true)
            bindableItem.inputEditHint.set("")
            when {
                poiInputSearchIn || poiSearchIn -> {
                    mutableSearchTag.value = "Poi_search_tag"
                    // When both POI flags are set, POI_INPUT is chosen over POI.
                    mutableSearchIntentType.value = if (poiInputSearchIn) MapIntentType.POI_INPUT else MapIntentType.POI
                    bindableItem.subHeaderText.set("Points of Interest")
                    bindableItem.inputEditHint.set(getString(R.string.SS07))
                    bindableItem.searchIcon.set(R.drawable.ic_map_poi_search)
                }
                chargePoiSearchIn -> {
                    mutableSearchTag.value = "Charge_search_tag"
                    mutableSearchIntentType.value = MapIntentType.CHARGE_POI
                    bindableItem.subHeaderText.set("Nearby Charging Stations")
                    bindableItem.inputEditHint.set(getString(R.string.AA435))
                    bindableItem.searchIcon.set(R.drawable.ic_map_charge_search)
                }
                h2SearchIn -> {
                    mutableSearchTag.value = "Hydrogen_search_tag"
                    mutableSearchIntentType.value = MapIntentType.H2
                    bindableItem.subHeaderText.set("Nearby Fuel Stations")
                    bindableItem.inputEditHint.set(getString(R.string.DR13))
                    bindableItem.searchIcon.set(R.drawable.ic_map_fuel_search)
                }
                dealerSearchIn -> {
                    mutableSearchTag.value = "Dealer_search_tag"
                    mutableSearchIntentType.value = MapIntentType.DEALERS
                    bindableItem.subHeaderText.set("Dealer Locator")
                    bindableItem.inputEditHint.set(getString(R.string.DS03))
                    bindableItem.searchIcon.set(R.drawable.ic_map_dealer_locator_search)
                }
                myPoiSearchIn -> {
                    mutableSearchTag.value = "My_poi_search_tag"
                    mutableSearchIntentType.value = MapIntentType.MY_POI
                    bindableItem.subHeaderText.set("Favorite Points of Interest")
                    bindableItem.inputEditHint.set(getString(R.string.SS10))
                    bindableItem.searchIcon.set(R.drawable.ic_map_poi_search)
                }
                gasPoiSearchIn -> {
                    mutableSearchTag.value = "Gas_search_tag"
                    mutableSearchIntentType.value = MapIntentType.GAS_POI
                    bindableItem.subHeaderText.set("Nearby Gas Stations")
                    bindableItem.inputEditHint.set(getString(R.string.AA440))
                    bindableItem.searchIcon.set(R.drawable.ic_map_gas_station_search)
                }
                // Car finder is the only mode that hides the text input; it is reached only when
                // carFinderAllowed was true.
                carFinder -> {
                    mutableSearchTag.value = "Find_my_car_search_tag"
                    mutableSearchIntentType.value = MapIntentType.CAR_FINDER
                    bindableItem.subHeaderText.set("Car Finder")
                    bindableItem.inputEditVisible.set(false)
                    bindableItem.inputEditHint.set("")
                    bindableItem.searchIcon.set(R.drawable.ic_map_poi_search)
                }
                // Shares the dealer tag, so only the intent type tells it apart, and it is checked
                // last, so DealerSearchIn wins when both are set.
                preferDealerSearchIn -> {
                    mutableSearchTag.value = "Dealer_search_tag"
                    mutableSearchIntentType.value = MapIntentType.PREFER_DEALER
                    bindableItem.subHeaderText.set("Dealer Locator")
                    bindableItem.inputEditHint.set(getString(R.string.DS03))
                    bindableItem.searchIcon.set(R.drawable.ic_map_dealer_locator_search)
                }
            }
            mutableHeaderVisible.value = fromWidget
        }
    }

    /**
     * The response is saved per VIN before it is inspected. A null isBlueLinkServicePinValid
     * counts as success; any non-null value is handed to the screen through vehicleLocation
     * instead.
     */
    fun sendFindMyCarRequest(keyType: String?) {
        viewModelScope.launch {
            showProgressDialog(getString(R.string.CH14), getString(R.string.CH15))
            AnalyticsTracker.logBeforeEvent("FindMyCar")
            val vehicleRepository = HMARepositoryFactory.createRemoteRepository()
            val response = vehicleRepository.sendFindMyCarRequest(
                UserInfo.instance,
                DiagnosticLogger.buildLoggerHeader(context),
                keyType ?: "",
                VehicleStatusFormatter.isVehicleEvUnset()
            )
            if (response?.response != null) {
                PreferenceProvider.getSharePreference().setCarFinderRes(UserInfo.instance.vin, response.response)
                if (response.response?.isBlueLinkServicePinValid == null) {
                    RemoteTimeTracker.instance.recordRemoteSuccess()
                    val lastLocation = SDMApplication.instance.lastLocation
                    // A coordinate in the response, or no request id, resolves at once; only a
                    // response with an id and no coordinate starts polling. For example, coord
                    // null with an id present goes to Gen1, while a coord with an id present
                    // resolves now.
                    if (response.response?.coord != null || response.response?.serviceRequestId == null) {
                        // Without a device position no route can be drawn, so a dialog is shown
                        // instead of the car.
                        if (lastLocation == null) {
                            val dialog = FMCDialogItem(
                                title = getString(R.string.AA206),
                                message = getString(R.string.DI09),
                                confirmBtnTxt = getString(R.string.AA205)
                            )
                            mutableFMCDialogItem.value = dialog
                        } else {
                            serviceRequestId = null
                            val carLocation = MapDestinationHelper.buildCarFinderLocation(response.response, lastLocation)
                            showCarFinderRoute()
                            mutableCurrentLocation.value = carLocation
                        }
                    } else {
                        // Older vehicles report the location asynchronously; poll with the request id
                        serviceRequestId = response.response?.serviceRequestId
                        countdownTimer?.startTimer()
                        sendFindMyGen1CarRequest(serviceRequestId)
                        AnalyticsTracker.logAfterEvent("FindMyCar")
                        // This branch logs the after-event and hides progress itself because it
                        // returns before the shared tail below.
                        hideProgressDialog()
                        return@launch
                    }
                } else {
                    mutableVehicleLocation.value = response.response
                }
            } else {
                postCommonError(response?.error)
            }
            AnalyticsTracker.logAfterEvent("FindMyCar")
            hideProgressDialog()
        }
    }

    /**
     * A null id returns at once, leaving searchJob holding the finished job. PENDING unpauses the
     * timer and waits for its next tick to poll again; SUCCESS hides the timer dialog, pauses the
     * timer and places the car; any other status, or an error, hides and pauses the timer and
     * shows a dialog.
     */
    fun sendFindMyGen1CarRequest(requestId: String?) {
        searchJob = viewModelScope.launch {
            requestId ?: return@launch
            mutableFMCGen1TimerItem.value = FMCGen1TimerDialogItem(show = true)
            AnalyticsTracker.logBeforeEvent("FindMyCarGen1")
            // viewModelScope runs on the main dispatcher in immediate mode, so when this is called
            // from the main thread the body runs before the assignment above completes and this
            // cancels the poll started earlier.
            searchJob?.cancel()
            val hmaRepository = HMARepositoryFactory.createRemoteRepository()
            val response = hmaRepository.sendFindMyCarGen1Request(UserInfo.instance, requestId)
            if (response?.response != null) {
                when (response.response?.status?.uppercase(Locale.ENGLISH)) {
                    "PENDING" -> {
                        countdownTimer?.setPaused(false)
                        // Returning here skips the after-event at the end, so each poll logs
                        // exactly one after-event.
                        AnalyticsTracker.logAfterEvent("FindMyCarGen1")
                        return@launch
                    }
                    "SUCCESS" -> {
                        mutableFMCGen1TimerItem.value = FMCGen1TimerDialogItem(show = false)
                        countdownTimer?.setPaused(true)
                        val currentLocation = SDMApplication.instance.lastLocation
                        if (currentLocation != null) {
                            var vehicleLatLng = LatLng(
                                response.response?.coord?.lat ?: 0.0,
                                response.response?.coord?.lon ?: 0.0
                            )
                            val currentLatLng = LatLng(currentLocation.latitude, currentLocation.longitude)
                            // In demo mode the car is placed next to the user's position
                            if (PreferenceProvider.getSharePreference().isDemoMode) {
                                // Offsets both coordinates by 0.005 from the device position.
                                vehicleLatLng = LatLng(currentLatLng.a + 0.005, currentLatLng.b + 0.005)
                            }
                            showCarFinderRoute()
                            val carLocation = BLLocation().apply {
                                lat = vehicleLatLng.a
                                lng = vehicleLatLng.b
                            }
                            mutableCurrentLocation.value = carLocation
                            // The car location is saved per VIN as well as published.
                            PreferenceProvider.getSharePreference().setCarFinderLocation(UserInfo.instance.vin, carLocation)
                            AnalyticsTracker.logAfterEvent("FindMyCarGen1")
                            return@launch
                        }
                        // Reached only on SUCCESS without a device position; the after-event is
                        // then logged at the end.
                        mutableFMCDialogItem.value = FMCDialogItem(
                            title = getString(R.string.AA206),
                            message = getString(R.string.DI09),
                            confirmBtnTxt = getString(R.string.AA205)
                        )
                    }
                    else -> {
                        mutableFMCGen1TimerItem.value = FMCGen1TimerDialogItem(show = false)
                        countdownTimer?.setPaused(true)
                        mutableFMCDialogItem.value = FMCDialogItem(
                            title = getString(R.string.AA206),
                            message = getString(R.string.DI09),
                            confirmBtnTxt = getString(R.string.AA205)
                        )
                    }
                }
            } else {
                postCommonError(response?.error)
                mutableFMCGen1TimerItem.value = FMCGen1TimerDialogItem(show = false)
                countdownTimer?.setPaused(true)
            }
            AnalyticsTracker.logAfterEvent("FindMyCarGen1")
        }
    }

    /**
     * onTick shows the remaining whole seconds, for example 45300 ms gives "45". When allDone is
     * set the timer is marked ready and the stored serviceRequestId is polled again; onFinish
     * closes the timer dialog and shows the dialog used for the other failure paths.
     */
    private fun initCountdownTimer() {
        countdownTimer = FindMyCarTimerHelper(object : FindMyCarTimerHelper.TimerCallback {
            override fun onTick(millisRemaining: Long, allDone: Boolean) {
                val item = FMCGen1TimerDialogItem("${millisRemaining / 1000}")
                mutableFMCGen1TimerItem.value = item
                if (allDone) {
                    countdownTimer?.markReady()
                    sendFindMyGen1CarRequest(serviceRequestId)
                }
            }

            override fun onFinish() {
                mutableFMCGen1TimerItem.value = FMCGen1TimerDialogItem(show = false)
                val dialog = FMCDialogItem(
                    title = getString(R.string.AA206),
                    message = getString(R.string.DI09),
                    confirmBtnTxt = getString(R.string.AA205)
                )
                mutableFMCDialogItem.value = dialog
            }
        })
    }

    /**
     * Stops both halves of the Gen1 flow: the timer that would trigger further polls and the poll
     * that is in flight.
     */
    fun cancelRequests() {
        countdownTimer?.stopTimer()
        searchJob?.cancel()
    }

    // Nothing else applies the launch extras, so the map fragment hands its arguments over here.
    fun attachFragment(fragment: Fragment) {
        applySearchMode(fragment.arguments)
    }

    /**
     * The bundle holds only CarFinder, so every other flag reads false, and because FromWidget is
     * absent the header is hidden.
     */
    fun startCarFinder() {
        carFinderAllowed = true
        val args = Bundle()
        args.putBoolean("CarFinder", true)
        applySearchMode(args)
    }

    fun showMapRefresh() {
        mutableMapRefreshing.value = true
    }

    fun showRouteLoading() {
        mutableRouteLoading.value = true
    }

    /**
     * Raises both route loading and my-location visibility together for the car-finder route.
     */
    fun showCarFinderRoute() {
        mutableRouteLoading.value = true
        mutableMyLocationVisible.value = true
    }

    fun setCurrentLocation(location: BLLocation) {
        mutableCurrentLocation.value = location
    }

    /**
     * Must run before onResume or onPause, because mLocationManager is lateinit and would throw if
     * used first; it also creates the countdown timer the car-finder flow relies on.
     */
    override fun onCreate() {
        super.onCreate()
        mLocationManager = GpsLocationHelper(this)
        mLocationManager.init(SDMApplication.instance)
        initCountdownTimer()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer so its callbacks cannot keep setting LiveData and re-polling after the
        // screen is gone.
        countdownTimer?.stopTimer()
    }

    /**
     * A null location is stored as is, so it clears the shared last location. In car-finder mode
     * each update also keeps the my-location layer visible.
     */
    override fun onLocationChanged(location: Location?) {
        if (searchTag.value == "Find_my_car_search_tag") {
            mutableMyLocationVisible.value = true
        }
        SDMApplication.instance.lastLocation = location
    }

    override fun onPause() {
        super.onPause()
        // Updates stop while paused and restart in onResume, so the last location is refreshed
        // only while the screen is active.
        mLocationManager.stopUpdates()
    }

    override fun onResume() {
        super.onResume()
        mLocationManager.startUpdates()
    }

    fun setZoomLevel(newZoomLevel: Int) {
        mutableZoomLevel.value = newZoomLevel
    }

    /**
     * Detaches the owner from each private LiveData field; mutableContactInfo is not in this list.
     */
    override fun removeObservers(owner: LifecycleOwner) {
        super.removeObservers(owner)
        mutableRemoteStatus.removeObservers(owner)
        mutableLoading.removeObservers(owner)
        mutableZoomLevel.removeObservers(owner)
        mutableSearchTag.removeObservers(owner)
        mutableSearchIntentType.removeObservers(owner)
        mutableHeaderVisible.removeObservers(owner)
        mutableCameraCentering.removeObservers(owner)
        mutableCameraFollow.removeObservers(owner)
        dialogVisible.removeObservers(owner)
        mutableRouteLoading.removeObservers(owner)
        mutableMapRefreshing.removeObservers(owner)
        mutableCarFinderActive.removeObservers(owner)
        mutableMyLocationVisible.removeObservers(owner)
        mutableLocationItem.removeObservers(owner)
        mutableSearchBarVisible.removeObservers(owner)
        mutableNoResultFound.removeObservers(owner)
        mutableSelectedMarker.removeObservers(owner)
        mutableNoPreferredDealer.removeObservers(owner)
        mutableVehicleLocation.removeObservers(owner)
        mutableFMCDialogItem.removeObservers(owner)
        mutableFMCGen1TimerItem.removeObservers(owner)
        mutablePending.removeObservers(owner)
        mutablePoiMarkers.removeObservers(owner)
        mutablePoiResults.removeObservers(owner)
        mutableFavoritePoi.removeObservers(owner)
        mutableH2Stations.removeObservers(owner)
        mutableDealers.removeObservers(owner)
        mutableDeleteItem.removeObservers(owner)
        mutableCurrentLocation.removeObservers(owner)
        mutableRouteBoundsData.removeObservers(owner)
        mutableMultiBoundsData.removeObservers(owner)
        mutableLatLngZoomData.removeObservers(owner)
    }
}
