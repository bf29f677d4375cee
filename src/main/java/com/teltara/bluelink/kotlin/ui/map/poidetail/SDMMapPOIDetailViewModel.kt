/*
 * Drives a point-of-interest detail panel: on creation it reads either a "POI" result or a "MyPOI"
 * favorite item from saved state, resolves the full detail from PoiResultStore caches or a
 * map-search repository request, and pushes it into uiItem's observable fields and a few LiveData
 * values through bindDetailResult. originalResult keeps the argument as passed, while
 * currentResult holds the resolved detail, and later actions prefer currentResult. Send-to-car,
 * for OSEV vehicles, first checks a cached or freshly fetched vehicle status against the
 * destination distance before calling the destination update. Saving or deleting a favorite flips
 * isSaved on both results and rebinds, and each network call runs in viewModelScope between
 * progress-dialog calls.
 */
package com.teltara.bluelink.kotlin.ui.map.poidetail

import android.location.Location
import android.os.Parcelable
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalsania.servermodule.model.DestinationInfo
import com.dalsania.servermodule.model.response.CommonError
import com.dalsania.servermodule.model.response.SavedPOIResponse
import com.dalsania.servermodule.model.response.VehicleStatusRes
import com.teltara.bluelink.R
import com.teltara.bluelink.app.SDMApplication
import com.teltara.bluelink.appstate.RemoteTimeTracker
import com.teltara.bluelink.helper.PoiResultStore
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.model.entity.map.MapFavoriteItem
import com.teltara.bluelink.kotlin.model.entity.map.POIDetailUIItem
import com.teltara.bluelink.kotlin.repository.hma.HMARepositoryFactory
import com.teltara.bluelink.kotlin.repository.hma.LocationRepository as LocationDataSource
import com.teltara.bluelink.kotlin.repository.mapsearch.MapSearchRepositoryFactory
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.map.PoiDetailResult
import com.teltara.bluelink.model.response.POIDetailResponse
import com.teltara.bluelink.util.common.AnalyticsTracker
import com.teltara.bluelink.util.common.MapUtils
import com.teltara.bluelink.util.common.VehicleStatusFormatter
import com.teltara.bluelink.util.features.DiagnosticLogger
import com.teltara.bluelink.util.features.MapDestinationHelper
import com.teltara.bluelink.util.features.RemoteUtil
import kotlinx.coroutines.launch

/**
 * POI 정보 보기 ViewModel.
 */
class SDMMapPOIDetailViewModel : SDMBaseViewModel() {

    // ========== LiveData ==========
    val detailVisible = MutableLiveData<Boolean>()
    /**
     * Set to true when isOutOfRange reports the destination distance as not out of range, and
     * nothing is sent then; set to false when it is out of range, and sendPoiToCar follows
     * immediately.
     */
    val vehicleMatchLive = MutableLiveData<Boolean>()
    val savedLive = MutableLiveData<Boolean>()
    /**
     * Posted only after a successful delete, carrying the destination info of the favorite that
     * was removed.
     */
    val destinationInfoLive = MutableLiveData<DestinationInfo?>()

    /**
     * Observable fields the layout binds to; bindDetailResult fills most of them, toggleMoreDetail
     * drives the expandable section and onCreate hides the panel.
     */
    val uiItem = POIDetailUIItem()
    /**
     * Filled from the argument coordinates in loadArguments, with 0.0 wherever a coordinate is
     * missing.
     */
    val location = Location("")

    // ========== 내부 상태 ==========
    var originalResult: PoiDetailResult? = null
        /**
         * Reassigned only in loadArguments, but its isSaved and destinationInfo are still mutated
         * by the favorite save and delete paths.
         */
        private set
    var currentResult: PoiDetailResult? = null
    /**
     * Read from the "IsWaypointDetail" argument; it controls the waypoint back button and
     * suppresses the waypoint button in toggleMoreDetail.
     */
    private var waypointDetail: Boolean = false

    // ========== 인터랙션 ==========

    private fun bindDetailResult(result: PoiDetailResult?) {
        // A null result, for example when neither cache lookup nor toPoiDetail yields one, leaves
        // the panel exactly as it was.
        if (result == null) return

        // Results without a marker id all share the same empty key in the store.
        val markerId = result.markerId ?: ""
        PoiResultStore.getInstance().cacheResult(markerId, result)

        detailVisible.value = true
        uiItem.visible.set(true)
        savedLive.value = result.isSaved

        // Read before anything changes, so rating visibility follows whether the extra-details
        // section is open at bind time.
        val isVisible = uiItem.moreDetailVisible.get()
        uiItem.isFavor.set(result.isSaved)

        if (result.isSaved) {
            uiItem.saveBtnText.set(getString(R.string.map_detail_favorite_del_button_text))
            uiItem.saveBtnStartIcon.set(R.drawable.ic_del)
        } else {
            uiItem.saveBtnText.set(getString(R.string.map_detail_favorite_add_button_text))
            uiItem.saveBtnStartIcon.set(R.drawable.ic_heart)
        }

        uiItem.title.set(result.name)

        // Needs the app's last known location; without one the distance stays blank. A missing POI
        // coordinate counts as 0.0, and a returned 2.5 is shown as "2.5 mi".
        val distance = SDMApplication.getInstance().getLastLocation()?.let {
            MapUtils.getDistanceInMiles(
                it.latitude, it.longitude,
                result.geometry?.location?.lat ?: 0.0,
                result.geometry?.location?.lng ?: 0.0
            ).toString() + " mi"
        } ?: ""
        uiItem.distance.set(distance)
        uiItem.address.set(result.formatted_address?.trim())
        // An empty or missing phone number shows the fetch-failure text in its place.
        uiItem.phone.set(
            if (TextUtils.isEmpty(result.formatted_phone_number))
                getString(R.string.map_detail_fetch_fail_cannot_locate)
            else
                result.formatted_phone_number
        )

        val mapProvider = UserInfo.getInstance().selectedVehicleDetail?.vehicleDetails?.mapProvider
        val isSaveSkip = PreferenceProvider.getSharePreference().isSaveSkip
        // True only when the vehicle's map provider equals "HERE", ignoring case, and save-skip is
        // off.
        val isHere = "HERE".equals(mapProvider, true) && !isSaveSkip
        // Example: provider "here" with save-skip off hides the rating whatever the section state;
        // a null provider shows it only while the section is open.
        uiItem.ratingVisible.set(!isHere && isVisible)
        uiItem.rating.set(result.rating.toFloat())

        if (TextUtils.isEmpty(result.getOpening_hours())) {
            uiItem.openTime.set(getString(R.string.map_detail_fetch_fail_hours))
        } else {
            uiItem.openTime.set(result.getOpening_hours().trim())
        }
        // The back button is shown only when the panel was opened as a waypoint detail.
        uiItem.hideWaypointBackBtn.set(!waypointDetail)
    }

    /**
     * Prefers the cached charge result for this place id; otherwise converts the destination info.
     * The converted result inherits originalResult's marker id, so bindDetailResult caches it
     * under the same marker.
     */
    private fun loadCachedPoi(placeId: String, info: DestinationInfo, isSaved: Boolean) {
        currentResult = PoiResultStore.getInstance().findChargeResultById(placeId)
        if (currentResult != null) {
            currentResult?.isSaved = isSaved
            currentResult?.destinationInfo = info
        } else {
            currentResult = PoiResultStore.getInstance().toPoiDetail(info)
            currentResult?.isSaved = isSaved
            currentResult?.destinationInfo = info
            if (originalResult != null)
                currentResult?.markerId = originalResult?.markerId
        }
        bindDetailResult(currentResult)
    }

    /**
     * Same flow as loadCachedPoi, but the lookup goes to the H2 result cache.
     */
    private fun loadH2CachedPoi(placeId: String, info: DestinationInfo, isSaved: Boolean) {
        currentResult = PoiResultStore.getInstance().findH2ResultById(placeId)
        if (currentResult != null) {
            currentResult?.isSaved = isSaved
            currentResult?.destinationInfo = info
        } else {
            currentResult = PoiResultStore.getInstance().toPoiDetail(info)
            currentResult?.isSaved = isSaved
            currentResult?.destinationInfo = info
            if (originalResult != null)
                currentResult?.markerId = originalResult?.markerId
        }
        bindDetailResult(currentResult)
    }

    /**
     * Routes a favorite by id. A null placeid with a googleRefId goes to a Google request by that
     * ref; charge mode or "EV_..." goes to the charge cache; "H2_..." goes to the H2 cache;
     * anything else goes to a remote request. When both ids are null nothing happens.
     */
    private fun handleFavoriteItem(item: MapFavoriteItem) {
        val info = item.destinationInfo
        val placeId = info.placeid
        val googleRefId = info.googleRefId

        if (placeId == null && googleRefId != null) {
            sendMyPoiDetailRequest(googleRefId, info, "Google", item.isFavor)
        } else if (placeId != null) {
            // A missing src falls back to "Google" for the request.
            val source = info.src ?: "Google"
            when {
                info.isChargeMode() || placeId.startsWith("EV_") ->
                    loadCachedPoi(placeId, info, item.isFavor)
                placeId.startsWith("H2_") ->
                    loadH2CachedPoi(placeId, info, item.isFavor)
                else ->
                    sendMyPoiDetailRequest(placeId, info, source, item.isFavor)
            }
        }
    }

    /**
     * The boolean passed to selectRepository is true only when source equals "Here", ignoring
     * case. The caller's saved flag and destination info are attached to the fetched result.
     */
    private fun sendMyPoiDetailRequest(placeId: String?, info: DestinationInfo, source: String, isSaved: Boolean) {
        if (placeId == null) return
        viewModelScope.launch {
            showProgressDialog()

            val localWeathersRepo = MapSearchRepositoryFactory.selectRepository("Here".equals(source, true))
            val result = localWeathersRepo.getPOIDetail(placeId, source)
            val response = result?.response as POIDetailResponse?

            when {
                // A result is bound; a missing response forwards the repository error; a response
                // without a result posts error -14 "Empty results.".
                response?.result != null -> {
                    currentResult = response.result
                    currentResult?.isSaved = isSaved
                    currentResult?.destinationInfo = info
                    bindDetailResult(currentResult)
                }
                response == null -> postCommonError(result?.error)
                else -> postCommonError(CommonError(-14, "Empty results."))
            }
            hideProgressDialog()
        }
    }

    /**
     * Uses the default repository, with null id or source sent as empty strings. When an argument
     * result exists, its saved flag, destination info and marker id are carried onto the fetched
     * detail.
     */
    private fun sendPoiDetailRequest(placeId: String?, source: String?) {
        viewModelScope.launch {
            showProgressDialog()

            val repository = MapSearchRepositoryFactory.selectRepository()
            val result = repository.getPOIDetail(placeId ?: "", source ?: "")
            val response = result?.response as POIDetailResponse?

            when {
                response?.result != null -> {
                    currentResult = response.result
                    if (originalResult != null) {
                        currentResult?.isSaved = originalResult!!.isSaved
                        currentResult?.destinationInfo = originalResult!!.destinationInfo
                        currentResult?.markerId = originalResult!!.markerId
                    }
                    bindDetailResult(currentResult)
                }
                response == null -> postCommonError(result?.error)
                else -> postCommonError(CommonError(-14, "Empty results."))
            }
            hideProgressDialog()
        }
    }

    /**
     * The default argument is read at call time, so callers without a result send whatever
     * currentResult holds then. In demo mode only the demo dialog appears.
     */
    fun sendPoiToCar(result: PoiDetailResult? = currentResult) {
        if (!isDemoMode) {
            viewModelScope.launch {
                showProgressDialog()

                // 현재 리모트 사용 가능 여부를 확인한다.
                val isRemoteAvailable = HMARepositoryFactory.checkRemoteAvailable()
                // When remote use is unavailable, showLoading is called and the coroutine stops
                // without sending anything.
                if (!isRemoteAvailable) {
                    showLoading()
                    hideProgressDialog()
                    return@launch
                }

                AnalyticsTracker.logBeforeEvent("SendToCar")

                val dataSource: LocationDataSource =
                    HMARepositoryFactory.createPoiRepository()

                val request = MapDestinationHelper.createPoiSaveRequest(result)
                val userInfo = UserInfo.getInstance()
                val headerData =
                    DiagnosticLogger.buildLoggerHeader(context)

                val commonResult = dataSource.updateDestination(request, userInfo, headerData)
                // Success requires a non-null result with no error; it records the remote success
                // time and shows the sent toast.
                if (commonResult != null && commonResult.error == null) {
                    RemoteTimeTracker.instance.recordRemoteSuccess()
                    showToast(getString(R.string.send_to_car_msg_send_success))
                } else {
                    postCommonError(commonResult?.error)
                }
                hideProgressDialog()
            }
        } else {
            showDemoDialog()
        }
    }

    /**
     * Fetches a fresh vehicle status, stores it in preferences under the user name only when
     * vehicleStatus is present, then applies the same range check as checkVehicleAndSend.
     */
    private fun sendVehicleStatusRequest(result: PoiDetailResult?) {
        viewModelScope.launch {
            showProgressDialog()

            val repository = HMARepositoryFactory.createOthersRepository()

            val userInfo = UserInfo.getInstance()
            val headerData =
                DiagnosticLogger.buildLoggerHeader(context)

            val commonResult = repository.getVehicleStatus(userInfo, headerData, true)
            val vsRes = commonResult?.response as VehicleStatusRes?
            if (vsRes != null) {
                RemoteTimeTracker.instance.recordRemoteSuccess()
                val name = PreferenceProvider.getSharePreference().userName
                if (vsRes.vehicleStatus != null)
                    PreferenceProvider.getSharePreference().setVehicleStatus(name, vsRes)

                val distance = result.distanceFromCurrent()
                // In range sets the flag and stops here; out of range clears it and sends the POI.
                if (!vsRes.isOutOfRange(distance)) {
                    vehicleMatchLive.value = true
                } else {
                    vehicleMatchLive.value = false
                    sendPoiToCar(result)
                }
            } else {
                // Without a status response the POI is sent with no range check.
                sendPoiToCar(result)
            }
            hideProgressDialog()
        }
    }

    /**
     * Both arguments are read in turn. If both are present, both branches run, and the favorite's
     * coordinates overwrite location.
     */
    fun loadArguments() {
        waypointDetail = savedState.getBoolean("IsWaypointDetail", false)

        // 첫번째 방법
        val poiResult = savedState.getParcelable<PoiDetailResult?>("POI")
        // Assigned before the favorite branch runs, so loadCachedPoi and loadH2CachedPoi can copy
        // its marker id.
        originalResult = poiResult
        if (poiResult != null) {
            sendPoiDetailRequest(poiResult.place_id, poiResult.src)
            location.latitude = poiResult.geometry?.location?.lat ?: 0.0
            location.longitude = poiResult.geometry?.location?.lng ?: 0.0
        }

        // 두번째 방법
        val favorItem = savedState.getParcelable<Parcelable?>("MyPOI")
        // The type check skips any other Parcelable stored under "MyPOI".
        if (favorItem is MapFavoriteItem) {
            handleFavoriteItem(favorItem)
            val coord = favorItem.destinationInfo.coord
            location.latitude = coord?.lat ?: 0.0
            location.longitude = coord?.lon ?: 0.0
        }
    }

    fun checkVehicleAndSend() {
        // The resolved detail is preferred, with the argument result as fallback.
        val result = currentResult ?: originalResult

        if (VehicleStatusFormatter.isOsevVehicle()) {
            val userName = PreferenceProvider.getSharePreference().userName
            val vsRes = PreferenceProvider.getSharePreference().getVehicleStatus(userName)

            // A missing or outdated cached status triggers a fetch before any range check.
            if (vsRes == null || isStatusOutdated(vsRes)) {
                sendVehicleStatusRequest(result)
            } else {
                val distance = result.distanceFromCurrent()
                if (!vsRes.isOutOfRange(distance)) {
                    vehicleMatchLive.value = true
                } else {
                    vehicleMatchLive.value = false
                    sendPoiToCar(result)
                }
            }
        } else {
            // Vehicles that are not OSEV skip the range check and send directly.
            sendPoiToCar(result)
        }
    }

    fun saveOrDeleteFavorite() {
        viewModelScope.launch {
            // A null detail takes the save branch, since only a detail already marked saved is
            // deleted.
            val poiDetail = if (currentResult == null) originalResult else currentResult

            if (poiDetail == null || !poiDetail.isSaved) {
                if (!isDemoMode) {
                    showProgressDialog()

                    val helper = MapDestinationHelper
                    val destinationInfo = helper.buildPoiDestination(poiDetail, "1", poiDetail?.src)
                    val dataSource: LocationDataSource = HMARepositoryFactory.createPoiRepository()
                    val request = helper.createSaveRequest(destinationInfo)
                    val userInfo = UserInfo.getInstance()

                    val result = dataSource.saveDestinationPoi(request, userInfo)
                    if (result != null && result.error == null) {
                        currentResult?.isSaved = true
                        originalResult?.isSaved = true

                        // The poiId comes from the first returned poiDetails entry, or "0" when
                        // the response is missing or the list is empty.
                        val poiResponse = result.response as SavedPOIResponse?
                        destinationInfo.poiId = if (poiResponse == null || poiResponse.poiDetails.isNullOrEmpty())
                            "0"
                        else
                            poiResponse.poiDetails!![0]?.poiId

                        // Both results share this info, and a later delete sends it.
                        currentResult?.destinationInfo = destinationInfo
                        originalResult?.destinationInfo = destinationInfo
                        // Rebinding with isSaved true switches the button to the delete text and
                        // icon.
                        bindDetailResult(currentResult)
                        showToast("POI successfully added.")
                    } else {
                        postCommonError(result?.error)
                    }
                    hideProgressDialog()
                } else {
                    showDemoDialog()
                }
            } else {
                // 현재 상태가 이미 즐겨찾기 상태라면 삭제하도록 처리한다.
                val info = poiDetail.destinationInfo ?: return@launch

                val listData = ArrayList<DestinationInfo>()
                listData.add(info)

                showProgressDialog()
                val dataSource: LocationDataSource = HMARepositoryFactory.createPoiRepository()
                // The delete request wraps the single item in a list and goes through the same
                // saveDestinationPoi call the save path uses.
                val request = MapDestinationHelper.createDeleteRequest(listData)
                val userInfo = UserInfo.getInstance()

                val result = dataSource.saveDestinationPoi(request, userInfo)
                if (result != null && result.error == null) {
                    currentResult?.isSaved = false
                    originalResult?.isSaved = false
                    bindDetailResult(currentResult)
                    // Observers receive the removed favorite's destination info.
                    destinationInfoLive.value = poiDetail.destinationInfo
                    showToast("POI successfully deleted.")
                } else {
                    postCommonError(result?.error)
                }
                hideProgressDialog()
            }
        }
    }

    /**
     * Opening the section rotates the arrow to 180 and closing it returns it to 0. isVisible holds
     * the pre-toggle state, so !isVisible is the new state that rating visibility follows.
     */
    fun toggleMoreDetail() {
        val isVisible = uiItem.moreDetailVisible.get()
        if (isVisible) {
            uiItem.moreDetailArrowRotation.set(0)
        } else {
            uiItem.moreDetailArrowRotation.set(180)
        }
        uiItem.moreDetailVisible.set(!isVisible)

        val isSaveSkip = PreferenceProvider.getSharePreference().isSaveSkip
        val mapProvider = UserInfo.getInstance().selectedVehicleDetail?.vehicleDetails?.mapProvider
        val isHere = "HERE".equals(mapProvider, true) && !isSaveSkip
        uiItem.ratingVisible.set(!isHere && !isVisible)
        // The waypoint button appears only while the section is open, outside waypoint-detail
        // mode, with save-skip off and waypoints enabled remotely.
        uiItem.showWaypointBtn.set(
            if (uiItem.moreDetailVisible.get()) {
                !waypointDetail && !isSaveSkip && RemoteUtil.isWaypointEnabled()
            } else {
                false
            }
        )
    }

    /**
     * The panel starts hidden. Cached paths in loadArguments bind and reveal it at once, while
     * network paths reveal it only when their request returns a result.
     */
    override fun onCreate() {
        super.onCreate()

        detailVisible.value = false
        uiItem.visible.set(false)
        loadArguments()
    }
}
