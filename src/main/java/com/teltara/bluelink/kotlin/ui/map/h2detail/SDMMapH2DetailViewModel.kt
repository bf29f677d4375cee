/*
 * Backs a hydrogen station detail screen by reading the station or POI passed in savedState,
 * looking up its cached detail in PoiResultStore, and copying both into the observable fields of
 * uiItem. onCreate hides the view and clears loading6, then calls loadArguments, which picks the
 * station and calls loadPoiDetail; that stores poiDetail and then calls bindStationItem.
 * sendPoiToCar and toggleFavor send repository requests from viewModelScope, and toggleFavor flips
 * poiDetail's saved state and rebinds so the save button follows it. toggleMoreDetail only changes
 * the expand state and the waypoint button.
 */
package com.teltara.bluelink.kotlin.ui.map.h2detail

import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalsania.servermodule.model.DestinationInfo
import com.dalsania.servermodule.model.H2StationItem
import com.dalsania.servermodule.model.response.SavedPOIResponse
import com.teltara.bluelink.R
import com.teltara.bluelink.app.SDMApplication
import com.teltara.bluelink.appstate.RemoteTimeTracker
import com.teltara.bluelink.helper.PoiResultStore
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.model.entity.map.H2DetailUIItem
import com.teltara.bluelink.kotlin.repository.hma.HMARepositoryFactory
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.map.PoiDetailResult
import com.teltara.bluelink.util.common.AnalyticsTracker
import com.teltara.bluelink.util.common.MapUtils
import com.teltara.bluelink.util.common.Utils
import com.teltara.bluelink.util.features.DiagnosticLogger
import com.teltara.bluelink.util.features.MapDestinationHelper
import com.teltara.bluelink.util.features.RemoteUtil
import kotlinx.coroutines.launch

class SDMMapH2DetailViewModel :  SDMBaseViewModel() {
    /**
     * Set only by loadArguments, from the "H2POI" argument or from the station inside the "POI"
     * argument; while it is null, bindStationItem only resets the save button.
     */
    var h2StationItem: H2StationItem? = null
        private set

    /**
     * Cached detail found under the "H2_" key, or null when the store has none; its isSaved and
     * destinationInfo drive the save/unsave path.
     */
    private var poiDetail: PoiDetailResult? = null
    val poiDetailResult: PoiDetailResult?
        get() = this.poiDetail
    /**
     * Read from the "IsWaypointDetail" argument; when false the waypoint back button is hidden,
     * and when true the waypoint button stays hidden in toggleMoreDetail.
     */
    private var isWaypointDetail = false
    /**
     * Cleared in onCreate and set to true each time a station is bound; nothing in this class sets
     * it back to false afterwards.
     */
    val loading6 = MutableLiveData<Boolean>()
    val saved = MutableLiveData<Boolean>()
    val uiItem= H2DetailUIItem()
    /**
     * The save button is reset before the null check, so a null station still leaves it in the
     * "save" state. It reads poiDetail, which is why loadPoiDetail assigns poiDetail before
     * calling this.
     */
    private fun bindStationItem(h2StationItem: H2StationItem?) {
        uiItem.saveBtnText.set(getString(R.string.save))
        uiItem.saveBtnStartIcon.set(R.drawable.ico_favo)
        h2StationItem?.let {
            loading6.value = true
            uiItem.visible.set(true)

            uiItem.title.set(h2StationItem.chargeStationName)

            // saved receives null when there is no cached detail, while isFavor falls back to
            // false in that case.
            saved.value = poiDetail?.isSaved
            uiItem.isFavor.set(poiDetail?.isSaved ?: false)

            if (poiDetail?.isSaved == true) {
                uiItem.saveBtnText.set(getString(R.string.unsave))
                uiItem.saveBtnStartIcon.set(R.drawable.icn_saved)
            } else {
                uiItem.saveBtnText.set(getString(R.string.save))
                uiItem.saveBtnStartIcon.set(R.drawable.ico_favo)
            }

            // With no last known location the distance text is empty; otherwise a result of 2.5
            // becomes "2.5 mi". A missing station coordinate is passed as 0.0.
            val distance= SDMApplication.instance.lastLocation?.let { location ->
                 MapUtils.getDistanceInMiles(
                    location.latitude,
                    location.longitude,
                    h2StationItem.chargeStationCoord?.lat ?: 0.0,
                    h2StationItem.chargeStationCoord?.lon ?: 0.0
                ).toString() + " mi"
            }?: ""

            uiItem.distance.set(distance)
            uiItem.address.set(h2StationItem.chargeStationAddr)
            val phone = h2StationItem.chargeStationPhone
            uiItem.phone.set(Utils.formatPhoneNumber(phone))
            uiItem.rating.set(0f)
            uiItem.ratingVisible.set(false)

            uiItem.openTime.set(getString(R.string.hours_of_operation))

            val time = getString(R.string.na)
            // Shows operationTime as text when present, else the "na" string.
            uiItem.h2Time.set(
                if (h2StationItem.operationTime != null) String.format(
                    "%s",
                    h2StationItem.operationTime
                ) else time
            )

            // Speed type 12 turns on h70Enable and 11 turns on h36Enable, and other values are
            // ignored. These flags are only ever set to true here, so a rebind after saving leaves
            // them as they were.
            h2StationItem.chargerInfos?.let {
                for (chargerInfo in it) {
                    val chargerSpdType = chargerInfo.chargerSpdType
                    if (chargerSpdType == 12) {
                        uiItem.h70Enable.set(true)
                    } else if (chargerSpdType == 11) {
                        uiItem.h36Enable.set(true)
                    }
                }
            }

            // Status, website and pressure are always shown as the "na" string.
            val na = getString(R.string.na)
            uiItem.h2Status.set(na)
            uiItem.h2Website.set(na)
            uiItem.h2Pressure.set(na)
            uiItem.price.set(h2StationItem.price)

            // When the save-skip preference is on, the send and favourite buttons are hidden, and
            // no code here shows them again.
            if (PreferenceProvider.getSharePreference().isSaveSkip) {
                uiItem.showSend2CarBtn.set(false)
                uiItem.showFavorBtn.set(false)
            }

            uiItem.hideWaypointBackBtn.set(!isWaypointDetail)

        }
    }

    /**
     * Binding needs a station, so a lookup with no station stores poiDetail but leaves uiItem
     * unbound.
     */
    private fun loadPoiDetail(placeId: String?) {
        val result =
            PoiResultStore.instance.findH2ResultById(placeId)
        poiDetail = result
        if (h2StationItem != null) {
            bindStationItem(h2StationItem)
        }
    }

    /**
     * Used only when the "POI" argument carries no station. The key is the place_id with an "H2_"
     * prefix, and h2StationItem is still null at this point.
     */
    private fun loadPoiDetailFromResult(poiDetailResult: PoiDetailResult?) {
        if (poiDetailResult != null) {
            val placeId = "H2_" + poiDetailResult.place_id
            loadPoiDetail(placeId)
        }
    }

    /**
     * Argument precedence is "H2POI" first, then a "POI" that has an embedded station, then the
     * POI's place_id. For example, chargeStationID 123 gives the lookup key "H2_123".
     */
    fun loadArguments() {
        isWaypointDetail = savedState.getBoolean("IsWaypointDetail", false)
        h2StationItem = savedState.getParcelable<Parcelable>("H2POI") as? H2StationItem
        if (h2StationItem != null) {
            loadPoiDetail("H2_" + h2StationItem?.chargeStationID)
            return
        }

        val poiDetailResult = savedState.getParcelable<PoiDetailResult>("POI")
        val poiDetailResultH2 = poiDetailResult?.h2StationItem
        if (poiDetailResultH2 != null) {
            h2StationItem = poiDetailResultH2
            loadPoiDetail("H2_" + poiDetailResult.h2StationItem?.chargeStationID)
            return
        }

        loadPoiDetailFromResult(poiDetailResult)
    }

    /**
     * Defaults to the cached detail. Demo mode shows a dialog and sends nothing.
     */
    fun sendPoiToCar(poiDetailResult: PoiDetailResult? = poiDetail) {
        if (isDemoMode) {
            showDemoDialog()
            return
        }

        viewModelScope.launch {
            showProgressDialog()
            val isRemoteAvailable = HMARepositoryFactory.checkRemoteAvailable()
            // When remote is unavailable, it calls showLoading and closes the progress dialog
            // without sending anything.
            if (!isRemoteAvailable) {
                showLoading()
                hideProgressDialog()
                return@launch
            }

            AnalyticsTracker.logBeforeEvent("SendToCar")
            val response =
                HMARepositoryFactory.createPoiRepository().updateDestination(
                    MapDestinationHelper.createPoiSaveRequest(poiDetailResult),
                    UserInfo.instance,DiagnosticLogger.buildLoggerHeader(context)
                )

            // Success means a non-null response with no error. Any other result goes to
            // postCommonError, which may receive a null error.
            if (response != null && response.error == null) {
                RemoteTimeTracker.instance.recordRemoteSuccess()
                showToast(getString(R.string.send_car_success_msg))
            } else {
                postCommonError(response?.error)
            }

            hideProgressDialog()
        }
    }

    /**
     * Saves when there is no cached detail or it is not marked saved; otherwise deletes the stored
     * destination. Both paths rebind on success so the button text and icon flip.
     */
    fun toggleFavor() {
        viewModelScope.launch {
            if(poiDetailResult ==null || poiDetailResult?.isSaved !=true) {
                if (isDemoMode) {
                    showDemoDialog()
                    return@launch
                }

                showProgressDialog()
                val destinationInfo =
                    MapDestinationHelper.buildPoiDestination(poiDetailResult,"1",poiDetailResult?.src)
                val response =HMARepositoryFactory.createPoiRepository().saveDestinationPoi(
                    MapDestinationHelper.createSaveRequest(destinationInfo),
                    UserInfo.instance
                )


                if (response != null && response.error == null) {
                    // Changes poiDetail itself, through the poiDetailResult getter, so the
                    // bindStationItem call below sees isSaved true and shows "unsave".
                    poiDetailResult?.isSaved = true
                    val savedPoiResponse: SavedPOIResponse? =
                        response.response as SavedPOIResponse?
                    val poiDetails = savedPoiResponse?.poiDetails
                    // Without a POI id from the server, "0" is stored instead
                    destinationInfo.poiId = if (poiDetails != null && poiDetails.isNotEmpty()) {
                        poiDetails[0]?.poiId
                    } else {
                        "0"
                    }
                    // Keeps the saved destination so a later toggle can build the delete request
                    // from it.
                    poiDetailResult?.destinationInfo = destinationInfo
                    bindStationItem(h2StationItem)
                    showToast("POI successfully added.")
                } else {
                    postCommonError(response?.error)
                }

                hideProgressDialog()
            }else{
                // Deletion needs a destinationInfo from an earlier save or from the cached detail.
                // Without one it returns before any progress dialog opens.
                if(poiDetailResult?.destinationInfo ==null) {
                    return@launch
                }

                val list: ArrayList<DestinationInfo> = ArrayList()
                list.add(poiDetailResult?.destinationInfo!!)
                showProgressDialog()
                val response1 =
                    HMARepositoryFactory.createPoiRepository().saveDestinationPoi(
                        MapDestinationHelper.createDeleteRequest(list),
                        UserInfo.instance
                    )

                if (response1 != null && response1.error == null) {
                    poiDetailResult?.isSaved = false
                    bindStationItem(h2StationItem)
                    showToast("POI successfully deleted.")
                } else {
                    postCommonError(response1?.error)
                }

                hideProgressDialog()
            }
        }
    }

    fun toggleMoreDetail() {
        // Expanding sets the arrow rotation to 180 and collapsing sets it to 0.
        val moreDetailVisible = uiItem.moreDetailVisible.get()
        if (moreDetailVisible) {
            uiItem.moreDetailArrowRotation.set(0)
        } else {
            uiItem.moreDetailArrowRotation.set(180)
        }
        uiItem.moreDetailVisible.set(!moreDetailVisible)

        val isSaveSkip = PreferenceProvider.getSharePreference().isSaveSkip
        // The waypoint button shows only when the details are expanded, save-skip is off,
        // waypoints are enabled and this is not a waypoint detail. Collapsing always hides it.
        if(uiItem.moreDetailVisible.get()){
            uiItem.showWaypointBtn.set(!isSaveSkip && RemoteUtil.isWaypointEnabled() && !isWaypointDetail)
        }else{
            uiItem.showWaypointBtn.set(false)
        }

    }

    /**
     * The view is hidden and loading6 cleared before loadArguments, so a bind that succeeds can
     * show the view and set loading6 to true.
     */
    override fun onCreate() {
        super.onCreate()
        loading6.value = false
        uiItem.visible.set(false)
        loadArguments()
    }
}
