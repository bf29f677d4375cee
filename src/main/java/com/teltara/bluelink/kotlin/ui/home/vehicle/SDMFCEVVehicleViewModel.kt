/*
 * Fills an observable UI item for a hydrogen fuel-cell vehicle card with the vehicle image, name,
 * hydrogen tank level, average fuel economy, range and distance to the nearest hydrogen station.
 * onCreate loads the image, then either fetches status from the server or sets placeholder fuel
 * fields when the remote status feature is off. getVehicleStatus keeps a successful response in
 * vehicleStatus and in preferences, keyed by user name and by VIN. onResume reads that VIN-keyed
 * entry back, so the card shows the last saved status between fetches. Network work runs in
 * viewModelScope coroutines.
 */
package com.teltara.bluelink.kotlin.ui.home.vehicle

import com.dalsania.servermodule.model.VehicleImage
import android.location.Location
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import com.dalsania.servermodule.model.Coord
import com.dalsania.servermodule.model.DTE
import com.dalsania.servermodule.model.EVRangeByFuel
import com.dalsania.servermodule.model.EVUnit
import com.dalsania.servermodule.model.VehicleStatus
import com.dalsania.servermodule.model.request.H2SearchRequest
import com.dalsania.servermodule.model.response.VehicleStatusRes
import com.teltara.bluelink.R
import com.teltara.bluelink.app.SDMApplication
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.model.entity.home.FCEVVehicleUIItem
import com.teltara.bluelink.kotlin.repository.hma.HMARepositoryFactory
import com.teltara.bluelink.kotlin.ui.home.getFirstValidImageUrl
import com.teltara.bluelink.kotlin.util.UnitFormatter
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.feature.VehicleFeature
import com.teltara.bluelink.util.common.VehicleStatusFormatter
import com.teltara.bluelink.util.features.DiagnosticLogger
import com.teltara.bluelink.util.features.FeatureHelper
import com.teltara.bluelink.util.features.RemoteUtil
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

class SDMFCEVVehicleViewModel : SDMBaseVehicleViewModel() {

    /**
     * The single binding target; every method here writes into its observable fields rather than
     * returning values.
     */
    val uiItem = FCEVVehicleUIItem()
    /**
     * Set only from a successful server response in getVehicleStatus; a failed request leaves the
     * previous value.
     */
    var vehicleStatus: VehicleStatus? = null

    /**
     * Placeholder state used when status cannot be shown: dashes for level and range, an empty
     * refresh line and a bar value of 0.
     */
    private fun resetFuelUi() {
        uiItem.refreshText.set("")
        uiItem.fuelLevel.set("--")
        uiItem.fuelLevelValue.set(0)
        uiItem.avgFCLUnit.set(UnitFormatter.INSTANCE.fuelEconomyUnit(3))
        uiItem.unit.set(UnitFormatter.INSTANCE.distanceUnitAbbreviation(3))
        uiItem.range.set("--")
    }

    private fun loadVehicleInfo() {
        viewModelScope.launch {
            uiItem.showLoadingText.set(true)
            val application = SDMApplication.getInstance()
            // Evaluates to null if any link in the chain is missing; getFirstValidImageUrl then
            // picks one entry, and its flag decides the warning below.
            val imagesURLList = UserInfo.getInstance().selectedVehicleDetail?.vehicleDetails?.imagesURLList?.map { VehicleImage(it, false) }
            val image = getFirstValidImageUrl(application, imagesURLList)
            uiItem.vehicleImg.set(image?.url)
            uiItem.errorImage.set(R.drawable.side_nav_fcev_vehicle_default_img)
            uiItem.showLoadingText.set(false)
            // A null image compares false, so the warning is hidden when no image was found.
            uiItem.showWarning.set(image?.isDisplayDisclaimer == true)
        }
    }

    private fun updateVehicleText() {
        // Name falls back from nickName to modelYear to the series with a leading space. For
        // example, no nickname, no model year and series "X" gives " X"; with no series either,
        // the text is a single space.
        val series = UserInfo.getInstance().selectedVehicleDetail?.vehicleDetails?.series ?: ""
        val nickName = UserInfo.getInstance().selectedVehicleDetail?.vehicleDetails?.nickName
            ?: UserInfo.getInstance().selectedVehicleDetail?.vehicleDetails?.modelYear
            ?: " $series"
        uiItem.vehicleText.set(nickName)
    }

    private fun applyVehicleStatus(status: VehicleStatus?) {
        // Runs even for a null status, so the refresh line is always rebuilt from whatever
        // timestamp the formatter returns.
        val timestampMillis = VehicleStatusFormatter.getTimestampMillis(status?.dateTime)
        val formattedTime = " ${FeatureHelper.formatLastTime(timestampMillis)}"
        val lastUpdateText = " ${FeatureHelper.getLastUpdateText(timestampMillis)}"
        uiItem.refreshText.set("${getString(R.string.rt_result_last_updated_time)} $formattedTime $lastUpdateText")

        // toInt truncates, so 47.9 becomes 47; a missing value gives 0.
        val fuelLevel = status?.fcevStatus?.h2TankCap?.toInt() ?: 0
        uiItem.progressTint.set(ContextCompat.getColor(context, getProgressTintColor(fuelLevel, true)))
        uiItem.fuelLevel.set(fuelLevel.toString())
        // The bar value never drops below 5 while the text keeps the real figure, e.g. level 2
        // gives text "2" and a bar of 5.
        uiItem.fuelLevelValue.set(if (fuelLevel < 5) 5 else fuelLevel)

        val avgFCL = status?.fcevStatus?.avgFCL?.toInt() ?: 0
        uiItem.avgFCL.set(avgFCL.toString())
        uiItem.avgFCLUnit.set(UnitFormatter.INSTANCE.fuelEconomyUnit(status?.fcevStatus?.avgFCLUnit))
        uiItem.unit.set(UnitFormatter.INSTANCE.distanceUnitAbbreviation(3))
        // A missing range yields value 0.0 with unit -1, and both are still passed to
        // convertDistance.
        val value = status?.fcevStatus?.drvDistance?.let { it.rangeByFuel?.fcevModeRange?.value ?: 0.0 } ?: 0.0
        val unit = status?.fcevStatus?.drvDistance?.rangeByFuel?.fcevModeRange?.unit ?: -1
        uiItem.range.set(UnitFormatter.INSTANCE.convertDistance(value, unit).toString())
    }

    fun getNearestHStation(location: Location?) {
        viewModelScope.launch {
            // With no location the search is skipped and the previous distance text stays.
            if (location == null) return@launch

            val request = H2SearchRequest().apply {
                coord = Coord().apply {
                    lat = location.getLatitude()
                    lon = location.getLongitude()
                    type = 0
                }
                val dte = DTE().apply {
                    type = "1"
                    rangeByFuel = EVRangeByFuel().apply {
                        evModeRange = EVUnit()
                        gasModeRange = EVUnit()
                        totalAvailableRange = EVUnit()
                    }
                }
                this.dte = dte
                ver = "US_20170505_01"
            }
            val commonResponse = HMARepositoryFactory.createPoiRepository().searchH2(
                request,
                UserInfo.getInstance(),
                DiagnosticLogger.buildLoggerHeader(context)
            )
            val error = commonResponse?.error
            val response = commonResponse?.response
            // Error and response are checked separately, so an error clears the text and a
            // response present in the same result still sets it.
            if (error != null) {
                uiItem.distance.set("")
            }
            if (response != null) {
                // getNearestH2Station is called twice with the same location, once to test and
                // once to use.
                if (response.getNearestH2Station(location) != null) {
                    val nearestH2Station = response.getNearestH2Station(location)
                    // Missing station coordinates fall back to 0.0 for latitude, longitude and
                    // altitude.
                    val location1 = Location("").apply {
                        val chargeStationCoord = nearestH2Station!!.chargeStationCoord
                        latitude = chargeStationCoord?.lat ?: 0.0
                        longitude = chargeStationCoord?.lon ?: 0.0
                        altitude = chargeStationCoord?.alt?.toDouble() ?: 0.0
                    }
                    // Meters to miles, rounded to a whole number
                    val distance = ((location.distanceTo(location1).toFloat() / 1600) / 1.0f).roundToInt()
                    uiItem.distance.set("$distance miles away")
                } else {
                    uiItem.distance.set("")
                }
            }
        }
    }

    fun getVehicleStatus(isRefresh: Boolean) {
        viewModelScope.launch {
            // A refresh first checks remote availability behind a short progress dialog; if it is
            // unavailable, the loading indicator is shown and hidden and no status request is
            // made.
            if (isRefresh) {
                showProgressDialog()
                val canRequest = HMARepositoryFactory.checkRemoteAvailable()
                hideProgressDialog()
                if (!canRequest) {
                    showLoading()
                    hideLoading()
                    return@launch
                }
            }

            // A refresh shows a title and its own text, while the first load shows only a loading
            // description.
            val message = if (isRefresh) getString(R.string.SP02_02_01_02_L1) else null
            val description = if (isRefresh) getString(R.string.SP02_02_01_02_L2) else getString(R.string.IDCS_I010_Loading)
            showProgressDialog(message, description)

            val commonResponse = HMARepositoryFactory.createOthersRepository().getVehicleStatus(
                UserInfo.getInstance(),
                DiagnosticLogger.buildLoggerHeader(context),
                isRefresh
            )
            val commonError = commonResponse?.error
            val response = commonResponse?.response as? VehicleStatusRes
            if (commonError != null) {
                postCommonError(commonError)
                // Fuel fields are reset only on the first load; a failed refresh keeps the values
                // already shown.
                if (!isRefresh) {
                    resetFuelUi()
                }
            }
            if (response != null) {
                vehicleStatus = response.vehicleStatus
                applyVehicleStatus(response.vehicleStatus)
                val userName = PreferenceProvider.getSharePreference().userName
                // The same response is saved under the user name and, with its status, under the
                // VIN; onResume reads the VIN entry.
                PreferenceProvider.getSharePreference().setVehicleStatus(userName, response)
                PreferenceProvider.getSharePreference().setAEVehicleStatusRes(vin, response)
                PreferenceProvider.getSharePreference().setAEVehicleStatus(vin, response.vehicleStatus)
            }
            // These run after both success and failure, so the dialog always closes and the
            // warning is rechecked.
            triggerRefresh()
            hideProgressDialog()
            triggerWarning()
        }
    }

    override fun onCreate() {
        super.onCreate()
        loadVehicleInfo()
        // With the remote status feature off, no request is made and the card shows placeholders.
        if (RemoteUtil.isFeatureEnabled(VehicleFeature.EnumFeature.REMOTE_VEHICLE_STATUS_CHECK_SERVICE)) {
            getVehicleStatus(false)
        } else {
            triggerWarning()
            resetFuelUi()
        }
    }

    override fun onResume() {
        super.onResume()
        updateVehicleText()
        // The saved status is applied again on each resume; applyVehicleStatus accepts a null
        // status and then shows a level of 0.
        applyVehicleStatus(PreferenceProvider.getSharePreference().getAEVehicleStatus(UserInfo.getInstance().vin, null))
    }
}
