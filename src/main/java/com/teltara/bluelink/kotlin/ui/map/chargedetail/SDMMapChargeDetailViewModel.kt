/*
 * Shows the detail panel for an EV charging POI and lets the user send it to the car, save or
 * delete it as a favorite, and expand extra details. On create, the POI and a waypoint flag are
 * read from saved state. The POI is then matched against PoiResultStore, and the matched result
 * fills the observable fields of uiItem plus the LiveData fields. Save and delete requests change
 * chargePoi in place and then rerun the display path, so the button text, icon and saved state
 * follow the server result.
 */
package com.teltara.bluelink.kotlin.ui.map.chargedetail

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalsania.servermodule.model.DestinationInfo
import com.dalsania.servermodule.model.POIChargePort
import com.dalsania.servermodule.model.response.SavedPOIResponse
import com.teltara.bluelink.R
import com.teltara.bluelink.app.SDMApplication
import com.teltara.bluelink.appstate.RemoteTimeTracker
import com.teltara.bluelink.helper.PoiResultStore
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.model.entity.map.ChargeDetailUIItem
import com.teltara.bluelink.kotlin.repository.hma.HMARepositoryFactory
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.map.PoiDetailResult
import com.teltara.bluelink.util.common.AnalyticsTracker
import com.teltara.bluelink.util.common.MapUtils
import com.teltara.bluelink.util.features.DiagnosticLogger
import com.teltara.bluelink.util.features.MapDestinationHelper
import com.teltara.bluelink.util.features.RemoteUtil
import kotlinx.coroutines.launch

class SDMMapChargeDetailViewModel : SDMBaseViewModel() {
    /**
     * Set to false on create and to true once a detail has been shown.
     */
    val loading4 = MutableLiveData<Boolean>()
    val saved = MutableLiveData<Boolean>()
    val chargePorts = MutableLiveData<ArrayList<POIChargePort>>()
    val uiItem = ChargeDetailUIItem()

    /**
     * The POI passed in through saved state; save and delete change its isSaved and
     * destinationInfo in place.
     */
    var chargePoi: PoiDetailResult? = null
        private set
    private var waypointDetail: Boolean = false


    /**
     * The panel stays hidden until loadArguments finds a POI that openDetail can show.
     */
    override fun onCreate() {
        super.onCreate()
        loading4.value = false
        uiItem.visible.set(false)
        loadArguments()
    }

    fun loadArguments() {
        waypointDetail = savedState.getBoolean("IsWaypointDetail", false)
        chargePoi = savedState.getParcelable("ChargePOI")
        // A POI with no place_id is looked up under the empty string.
        chargePoi?.let { openDetail(it.place_id ?: "", it) }
    }

    /**
     * Caches the result under its markerId, or the empty string when that is null, and copies
     * every display field into uiItem. It is rerun after save or delete, so the saved-state branch
     * must set both the button text and the icon.
     */
    private fun openDetail(detailResult: PoiDetailResult) {
        PoiResultStore.getInstance().cacheResult(detailResult.markerId ?: "", detailResult)
        loading4.value = true
        uiItem.visible.set(true)
        saved.value = detailResult.isSaved
        uiItem.isFavor.set(detailResult.isSaved)
        if (detailResult.isSaved) {
            uiItem.saveBtnText.set(getString(R.string.map_detail_favorite_del_button_text))
            uiItem.saveBtnStartIcon.set(R.drawable.bl_map_btn_delete_default)
        } else {
            uiItem.saveBtnText.set(getString(R.string.ev_schedule_send))
            uiItem.saveBtnStartIcon.set(R.drawable.bl_map_btn_savefave_default)
        }
        uiItem.title.set(detailResult.name)
        val location = SDMApplication.getInstance().getLastLocation()
        // With no last known location the distance is blank; missing POI coordinates fall back to
        // 0.0. The value from getDistanceInMiles is shown with " mi" appended.
        val distance = if (location != null) {
            val latSrc = detailResult.geometry?.location?.lat ?: 0.0
            val lngSrc = detailResult.geometry?.location?.lng ?: 0.0
            "${MapUtils.getDistanceInMiles(location.latitude, location.longitude, latSrc, lngSrc)} mi"
        } else {
            ""
        }
        uiItem.distance.set(distance)
        uiItem.address.set(detailResult.formatted_address?.trim())
        chargePorts.value = detailResult.chargePorts
        uiItem.portPrice.set(if (detailResult.isChargeFree) "Free" else "Not Free")
        // Uses the phone of the first charge port whose phone is non-empty, and otherwise a
        // fetch-failed message.
        uiItem.phone.set(detailResult.chargePorts?.firstOrNull { !TextUtils.isEmpty(it.phone) }?.phone
            ?: getString(R.string.map_detail_fetch_fail_phone))
        val isSave = PreferenceProvider.getSharePreference().isSaveSkip
        // This only ever hides the two buttons; it never sets them back to visible.
        if (isSave) {
            uiItem.showSend2CarBtn.set(false)
            uiItem.showFavorBtn.set(false)
        }
        uiItem.openTime.set(detailResult.openHour ?: getString(R.string.map_detail_fetch_fail_hours))
        // For example, with waypointDetail true the button is hidden whatever the other two checks
        // give.
        uiItem.showWaypointBtn.set(waypointDetail.not() && ((isSave).not() && RemoteUtil.isWaypointEnabled()))
        uiItem.hideWaypointBackBtn.set(waypointDetail.not())
    }

    /**
     * The stored charge result is what gets shown; the argument only supplies its isSaved,
     * destinationInfo and markerId. If nothing is stored under placeId, the method returns and the
     * panel stays hidden.
     */
    private fun openDetail(placeId: String, poiItem: PoiDetailResult?) {
        val item = PoiResultStore.getInstance().findChargeResultById(placeId)
        if (item != null && poiItem != null) {
            item.isSaved = poiItem.isSaved
            item.destinationInfo = poiItem.destinationInfo
            item.markerId = poiItem.markerId
        }
        openDetail(item ?: return)
    }

    /**
     * The default argument is read at call time, so a bare call sends the current chargePoi.
     */
    fun sendPOI2CarRequest(poi: PoiDetailResult? = chargePoi) {
        if (isDemoMode) {
            showDemoDialog()
        } else {
            viewModelScope.launch {
                showProgressDialog()
                if (HMARepositoryFactory.checkRemoteAvailable()) {
                    AnalyticsTracker.logBeforeEvent("SendToCar")
                    val req = MapDestinationHelper.createPoiSaveRequest(poi)
                    val result = HMARepositoryFactory.createPoiRepository()
                        .updateDestination(req, UserInfo.getInstance(), DiagnosticLogger.buildLoggerHeader(context))
                    if (result != null && result.error == null) {
                        RemoteTimeTracker.instance.recordRemoteSuccess()
                        showToast(getString(R.string.send_to_car_msg_send_success))
                    } else {
                        postCommonError(result?.error)
                    }
                } else {
                    showLoading()
                }
                // Runs after both branches of the remote check, so the progress dialog from the
                // start is always closed.
                hideProgressDialog()
            }
        }
    }

    /**
     * A null or unsaved POI takes the save path. A saved POI takes the delete path, which runs
     * only when it has a destinationInfo and does nothing otherwise.
     */
    fun sendSaveDeleteFavorPOIRequest() {
        viewModelScope.launch {
            val poiItem = chargePoi
            if (poiItem == null || !poiItem.isSaved) {
                if (isDemoMode) {
                    showDemoDialog()
                } else {
                    showProgressDialog()
                    val destination = MapDestinationHelper.buildPoiDestination(poiItem, "1", poiItem?.src)
                    val req = MapDestinationHelper.createSaveRequest(destination)
                    val result = HMARepositoryFactory.createPoiRepository().saveDestinationPoi(req, UserInfo.getInstance())
                    if (result != null && result.error == null) {
                        chargePoi?.isSaved = true
                        val poiDetails = (result.response as? SavedPOIResponse)?.poiDetails
                        // id of the saved poi from the server, "0" when none came back
                        val pid = if (poiDetails.isNullOrEmpty().not()) poiDetails?.get(0)?.poiId else "0"
                        destination.poiId = pid
                        // Storing the destination with its server poiId gives the later delete
                        // request the entry it must send.
                        chargePoi?.destinationInfo = destination
                        chargePoi?.let { openDetail(it) }
                        showToast("POI successfully added.")
                    } else {
                        postCommonError(result?.error)
                    }
                    hideProgressDialog()
                }
            } else {
                // Deleting sends a one-entry list built from the stored destination through the
                // same save endpoint, using a delete request.
                poiItem.destinationInfo?.let {
                    val list = ArrayList<DestinationInfo>()
                    list.add(it)
                    showProgressDialog()
                    val req = MapDestinationHelper.createDeleteRequest(list)
                    val result = HMARepositoryFactory.createPoiRepository().saveDestinationPoi(req, UserInfo.getInstance())
                    if (result != null && result.error == null) {
                        chargePoi?.isSaved = false
                        chargePoi?.let { poi -> openDetail(poi) }
                        showToast("POI successfully deleted.")
                    } else {
                        postCommonError(result?.error)
                    }
                    hideProgressDialog()
                }
            }
        }
    }

    /**
     * Expanding sets the arrow rotation to 180 and collapsing sets it back to 0. The waypoint
     * button is shown only while the details are expanded, and then only when save-skip is off and
     * waypoints are enabled.
     */
    fun toggleMoreDetail() {
        val detailVisible = uiItem.moreDetailVisible.get()
        if (detailVisible) {
            uiItem.moreDetailArrowRotation.set(0)
        } else {
            uiItem.moreDetailArrowRotation.set(180)
        }
        uiItem.moreDetailVisible.set(detailVisible.not())
        val isSaveSkip = PreferenceProvider.getSharePreference().isSaveSkip
        if (uiItem.moreDetailVisible.get()) {
            uiItem.showWaypointBtn.set(isSaveSkip.not() && RemoteUtil.isWaypointEnabled())
        } else {
            uiItem.showWaypointBtn.set(false)
        }
    }
}
