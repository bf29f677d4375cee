/*
 * Backs a find-my-car detail screen: it shows where the car was last located, how far away it is,
 * its driving range and a parking countdown, and it can send a horn-and-lights command. onCreate
 * registers for countdown ticks and calls loadCarData. loadCarData reads the car location and
 * vehicle location response for the current VIN, then pushes marker positions to LiveData and
 * fills detailItem. sendPlaceRequest turns the car's coordinates into an address and caches it.
 * checkHornLightRequest and sendHornLightRequest run the remote command flow. onResume starts or
 * stops the shared countdown, and onTick2 updates the remaining time.
 */
package com.teltara.bluelink.kotlin.ui.map.fmc

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evernote.android.state.State
import com.dalsania.servermodule.model.AEIntUnit
import com.teltara.bluelink.R
import com.teltara.bluelink.app.SDMApplication
import com.teltara.bluelink.appstate.RemoteTimeTracker
import com.teltara.bluelink.helper.CountDownHelper
import com.teltara.bluelink.helper.ParkingTimerStore
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.model.entity.map.FMCDetailUIItem
import com.teltara.bluelink.kotlin.repository.hma.HMARepositoryFactory
import com.teltara.bluelink.kotlin.repository.mapsearch.MapSearchRepositoryFactory
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.kotlin.util.UnitFormatter
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.map.BLLocation
import com.teltara.bluelink.model.parkingmeter.TimerTick
import com.teltara.bluelink.model.response.POIGeoDetailResponse
import com.dalsania.servermodule.model.response.CommonError
import com.dalsania.servermodule.model.response.RemoteResponse
import com.dalsania.servermodule.model.response.VehicleLocationRes
import com.teltara.bluelink.util.common.MapUtils
import com.teltara.bluelink.util.features.DiagnosticLogger
import kotlinx.coroutines.launch
import multiplemaps.core.LatLng
import java.util.Locale

/**
 * Implementing TickListener lets the singleton CountDownHelper call onTick2; the listener is added
 * in onCreate and removed in onDestroy.
 */
class SDMMapFindMyCarDetailViewModel : SDMBaseViewModel(), CountDownHelper.TickListener {
    /**
     * Mirrors whether preferences hold a car location for the current VIN; updateCarDetails
     * recomputes it on every call.
     */
    @State
    var hasSaved = false

    /**
     * Stays null until loadCarData finds a location; while it is null, sendPlaceRequest returns
     * early and distance and last-updated fields are not set.
     */
    @State
    var mCarLocation: BLLocation? = null

    @State
    var mVehicleLocationRes: VehicleLocationRes? = null

    /**
     * Observable fields the view binds to; most screen text is written here, while marker
     * positions, errors and remote responses go through the LiveData below.
     */
    val detailItem = FMCDetailUIItem()

    val lastUpdatedLiveData = MutableLiveData<String>()
    val carLocationLiveData = MutableLiveData<LatLng>()
    val userLocationLiveData = MutableLiveData<LatLng>()
    val errorLiveData = MutableLiveData<CommonError?>()
    val responseLiveData = MutableLiveData<RemoteResponse>()
    val hornResultLiveData = MutableLiveData<Boolean>()
    

    /**
     * true shows "Clear" with the pink selector, false shows "Save" with the blue one.
     */
    fun setSavedState(hasSaved: Boolean) {
        this.hasSaved = hasSaved
        if (hasSaved) {
            detailItem.saveOrDeleteTxt.set("Clear")
            detailItem.saveOrDeleteIcon.set(R.drawable.blue_pink_pink_selector)
        } else {
            detailItem.saveOrDeleteTxt.set("Save")
            detailItem.saveOrDeleteIcon.set(R.drawable.blue_pink_blue_selector)
        }
    }

    /**
     * Only when remote commands are available does hornResultLiveData receive true; otherwise
     * showLoading is called and nothing is posted. The progress dialog is hidden in both cases.
     */
    fun checkHornLightRequest() {
        viewModelScope.launch {
            showProgressDialog()
            if (HMARepositoryFactory.checkRemoteAvailable()) {
                hornResultLiveData.value = true
            } else {
                showLoading()
            }
            hideProgressDialog()
        }
    }
    

    fun sendHornLightRequest(pinNumber: String?) {
        viewModelScope.launch {
            showProgressDialog()
            // Map clicks stay disabled while the command is in flight and are re-enabled on both
            // the success and the failure branch.
            detailItem.mapClickable.set(false)
            val repository = HMARepositoryFactory.createRemoteRepository()
             // A null PIN is sent as an empty string.
             val responseSDM = repository.sendRemoteHornLightsRequest(UserInfo.getInstance(), DiagnosticLogger.buildLoggerHeader(context), pinNumber ?: "")
            hideProgressDialog()
            val response = responseSDM?.response as RemoteResponse?
            if (response != null) {
                detailItem.mapClickable.set(true)
                responseLiveData.value = response
                // Only the presence of the field is checked, not its value; when it is present, no
                // success is recorded and no toast is shown here, so handling is left to
                // responseLiveData observers.
                val isPinValid = response.isBlueLinkServicePinValid != null
                // Without a PIN validation result the command counts as sent
                if (!isPinValid) {
                    RemoteTimeTracker.instance.recordRemoteSuccess()
                    showToast(getString(R.string.request_send_done))
                }
            } else {
                // HTTP errors go to the base class through postCommonError; any other error,
                // including null when no result came back, is posted to errorLiveData.
                val error = responseSDM?.error
                if (error != null && error.isHttpError()) {
                    postCommonError(error)
                } else {
                    errorLiveData.value = error
                }
                detailItem.mapClickable.set(true)
            }
        }
    }

    fun sendPlaceRequest() {
        if (mCarLocation == null) return
        viewModelScope.launch {
            showProgressDialog()
            val repository = MapSearchRepositoryFactory.selectRepository()
             val responseSDM = repository.getPOIGeoDetail(mCarLocation!!.lat, mCarLocation!!.lng)
            hideProgressDialog()
            val response = responseSDM?.response as POIGeoDetailResponse?
            if (response != null) {
                // Only the first result's formatted_address is used. A null address makes
                // updateCarDetails fall back to the cached one, and only a non-null address is
                // written to the cache.
                if (!response.results.isNullOrEmpty()) {
                    val address = response.results?.get(0)?.formatted_address
                    updateCarDetails(address)
                    if (address != null) {
                        PreferenceProvider.getSharePreference()
                            .setCarFinderAddress(UserInfo.getInstance().vin, address)
                    }
                }
                // Markers are refreshed even when the lookup returned no results.
                updateMarkerLocations()
            }
        }
    }
    /**
     * A location stored in savedState under "BLLocation" takes precedence over the one saved in
     * preferences; the vehicle location response always comes from preferences.
     */
    private fun loadCarData() {
        mCarLocation = savedState.getParcelable("BLLocation")
        if (mCarLocation == null) {
            mCarLocation =
                PreferenceProvider.getSharePreference().getCarFinderLocation(UserInfo.getInstance().vin)
        }
        mVehicleLocationRes =
            PreferenceProvider.getSharePreference().getCarFinderRes(UserInfo.getInstance().vin)
        updateMarkerLocations()
        // An empty string rather than null leaves the address blank instead of showing the cached
        // address until sendPlaceRequest fills it.
        updateCarDetails("")
    }

    private fun updateMarkerLocations() {
        if (mCarLocation != null) {
            carLocationLiveData.value = LatLng(mCarLocation!!.lat, mCarLocation!!.lng)
        }
        // With no last known device location, userLocationLiveData is not updated and keeps its
        // previous value.
        val currentLocation = SDMApplication.instance.lastLocation
        if (currentLocation != null) {
            userLocationLiveData.value =
                LatLng(currentLocation.latitude, currentLocation.longitude)
        }
    }

    private fun updateParkingTimer() {
        val parkingTimer = ParkingTimerStore.getOrCreateParkingTimer(
            UserInfo.getInstance().vin)
        // totalPakingTime is compared with the current epoch millis as an end time: an end 30
        // minutes from now leaves a positive difference, so the countdown starts; 0 or a past time
        // hides it and stops it.
        if (parkingTimer.totalPakingTime > 0 && parkingTimer.totalPakingTime - System.currentTimeMillis() > 0) {
            detailItem.showParkingTime.set(true)
            CountDownHelper.getInstance().start(parkingTimer.totalPakingTime)
        } else {
            detailItem.showParkingTime.set(false)
            CountDownHelper.getInstance().stop()
        }
    }

    private fun updateCarDetails(address: String?) {
        val vehicleDetail = UserInfo.getInstance().selectedVehicleDetail
        detailItem.title.set("${vehicleDetail?.vehicleDetails?.modelYear} ${vehicleDetail?.vehicleDetails?.series}")
        if(address == null) {
            detailItem.address.set(PreferenceProvider.getSharePreference().getCarFinderAddress(UserInfo.getInstance().vin))
        } else {
            detailItem.address.set(address)
        }
        if (mCarLocation != null) {
            val currentLocation = SDMApplication.instance.lastLocation
            // The distance reads as the MapUtils result followed by " mi", or stays empty when
            // there is no device location.
            val distanceString = " mi"
            val distance = if (currentLocation == null) "" else MapUtils.getDistanceInMiles(
                    currentLocation.latitude,
                    currentLocation.longitude,
                    mCarLocation!!.lat,
                    mCarLocation!!.lng
                ).toString() + distanceString
            detailItem.distance.set(distance)
            // When time is null, neither the last-updated visibility nor its text is changed.
            if (mCarLocation!!.time != null) {
                val timeString = "Last Updated ${mCarLocation!!.time}"
                detailItem.showLastUpdatedTime.set(true)
                detailItem.lastUpdatedTime.set(timeString)
                lastUpdatedLiveData.value = timeString
            }
        }
        // Saved state depends only on whether preferences hold a location, so a location that came
        // only from savedState still shows "Save".
        val _hasSaved = PreferenceProvider.getSharePreference().getCarFinderLocation(UserInfo.getInstance().vin) !=
                null
        setSavedState(_hasSaved)
        // Range is formatted with the English locale as the value, a space and the unit name; a
        // null value or unit is passed to distanceUnitName as 0.
        if (mVehicleLocationRes?.drvDistance?.rangeByFuel?.totalAvailableRange != null) {
            val range: AEIntUnit = mVehicleLocationRes!!.drvDistance?.rangeByFuel?.totalAvailableRange!!
            detailItem.vehicleRange.set(
                String.format(
                    Locale.ENGLISH, "%d %s",
                    range.value, UnitFormatter.INSTANCE.distanceUnitName(
                        range.value ?: 0, range.unit ?: 0
                    )
                )
            )

            detailItem.showRange.set(true)
        } else {
            detailItem.showRange.set(false)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The listener is registered before loading data; removing it in onDestroy stops the
        // singleton from keeping a reference to this ViewModel.
        CountDownHelper.getInstance().addListener(this)
        loadCarData()
    }

    override fun onDestroy() {
        super.onDestroy()
        CountDownHelper.getInstance().removeListener(this)
    }

    override fun onResume() {
        super.onResume()
        // The timer is checked again on each resume, because it may have expired or been changed
        // while the screen was away.
        updateParkingTimer()
    }

    /**
     * Null ticks are ignored. A finished tick hides the timer, sets parkingMeterRegister and stops
     * the countdown; any other tick shows its timeString.
     */
    override fun onTick2(tick: TimerTick?) {
        if (tick != null) {
            if (tick.isFinish) {
                detailItem.showParkingTime.set(false)
                PreferenceProvider.getSharePreference().parkingMeterRegister = true
                CountDownHelper.getInstance().stop()
            } else {
                detailItem.parkingTime.set(tick.timeString)
            }
        }
    }
}
