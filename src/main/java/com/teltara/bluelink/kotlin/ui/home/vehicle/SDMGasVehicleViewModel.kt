/*
 * Fills the observable fields of one GasVehicleUIItem that a vehicle card binds to, using the
 * selected vehicle in the UserInfo singleton. onCreate loads the vehicle image and then either
 * requests fresh status or shows placeholders, depending on the vehicle type and a remote feature
 * flag. requestVehicleStatus fetches status, renders it through applyStatus and caches it in
 * shared preferences. onResume re-renders from the per-vin cached copy, so the card reflects
 * whatever was stored last.
 */
package com.teltara.bluelink.kotlin.ui.home.vehicle

import com.dalsania.servermodule.model.VehicleImage
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import com.dalsania.servermodule.model.VehicleStatus
import com.dalsania.servermodule.model.response.VehicleStatusRes
import com.teltara.bluelink.R
import com.teltara.bluelink.app.SDMApplication
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.model.entity.home.GasVehicleUIItem
import com.teltara.bluelink.kotlin.repository.hma.HMARepositoryFactory
import com.teltara.bluelink.kotlin.ui.home.getFirstValidImageUrl
import com.teltara.bluelink.kotlin.util.UnitFormatter
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.feature.VehicleFeature
import com.teltara.bluelink.util.common.VehicleStatusFormatter
import com.teltara.bluelink.util.features.DiagnosticLogger
import com.teltara.bluelink.util.features.FeatureHelper
import com.teltara.bluelink.util.features.RemoteUtil
import kotlinx.coroutines.launch

class SDMGasVehicleViewModel : SDMBaseVehicleViewModel() {
    val gasItem: GasVehicleUIItem = GasVehicleUIItem()

    /**
     * Shows "--" texts and a zero bar when no status can be shown. It runs only on a failed
     * initial load or when the status feature is disabled.
     */
    private fun setPlaceholders() {
        gasItem.refreshText.set("")
        gasItem.fuelLevel.set("--")
        gasItem.fuelLevelValue.set(0)
        gasItem.rangeUnit.set(UnitFormatter.INSTANCE.distanceUnitAbbreviation(3))
        gasItem.range.set("--")
    }

    private fun initVehicleState() {
        val userInfo = UserInfo.instance
        val vehicle = userInfo.selectedVehicleDetail
        gasItem.isDN8.set(VehicleStatusFormatter.isNonHmaEv(vehicle?.vehicleDetails))
        // The image lookup runs in a coroutine; showLoadingText stays true until a URL is chosen.
        viewModelScope.launch {
            gasItem.showLoadingText.set(true)
            val vehicleImage = getFirstValidImageUrl(
                SDMApplication.getInstance(),
                userInfo.selectedVehicleDetail?.vehicleDetails?.imagesURLList?.map { VehicleImage(it, false) }
            )
            gasItem.vehicleImg.set(vehicleImage?.url)
            gasItem.errorImage.set(R.drawable.ic_rec_vehicle_error)
            gasItem.showLoadingText.set(false)
            // The warning appears only when an image was found and that image asks for a
            // disclaimer.
            gasItem.showWarning.set(vehicleImage != null && vehicleImage.isDisplayDisclaimer)
        }
    }

    private fun updateVehicleText() {
        val vehicleDetails = UserInfo.instance.selectedVehicleDetail?.vehicleDetails
        val series = vehicleDetails?.series ?: ""
        // The elvis chain picks the nickname, then the model year, then a space plus the series.
        // For example, with no nickname and no model year, series "X" gives " X".
        gasItem.vehicleText.set(
            vehicleDetails?.nickName
                ?: vehicleDetails?.modelYear ?: " " + series
        )
    }

    /**
     * A null status still renders: the fuel level becomes 0 and the range is converted from 0.0
     * with unit -1. These values replace any "--" placeholders.
     */
    private fun applyStatus(status: VehicleStatus?) {
        val raw = status?.dateTime
        val timeMillis = VehicleStatusFormatter.getTimestampMillis(raw)
        val updatedTime = String.format(" %s", FeatureHelper.formatLastTime(timeMillis))
        val startTimeText = String.format(" %s", FeatureHelper.getLastUpdateText(timeMillis))
        // Both time strings already start with a space, so the joined text has double spaces
        // between its parts.
        gasItem.refreshText.set(
            String.format(
                "%s %s %s",
                getString(R.string.lbl_last_update),
                updatedTime,
                startTimeText
            )
        )
        val fuelLevel: Int = status?.fuelLevel ?: 0
        gasItem.progressTint.set(ContextCompat.getColor(context, getProgressTintColor(fuelLevel)))
        gasItem.fuelLevel.set(fuelLevel.toString())
        // The bar never goes below 5, so a level of 2 shows the text "2" but fills the bar to 5.
        gasItem.fuelLevelValue.set(if (fuelLevel < 5) 5 else fuelLevel)
        gasItem.rangeUnit.set(UnitFormatter.INSTANCE.distanceUnitAbbreviation(3))
        val distanceValue = status?.dte?.value ?: 0.0
        val distanceUnit = status?.dte?.unit ?: -1
        val range = UnitFormatter.INSTANCE.convertDistance(distanceValue, distanceUnit)
        gasItem.range.set(range.toString())
    }

    /**
     * A refresh (isRefresh true) first checks remote availability with a loader showing. An
     * initial load skips that check and uses a plainer wait message.
     */
    fun requestVehicleStatus(isRefresh: Boolean) {
        viewModelScope.launch {
            if (isRefresh) {
                showLoading()
                val isAvailable = HMARepositoryFactory.checkRemoteAvailable()
                hideProgressDialog()

                // If the remote check fails, the status request is never made and the loading
                // indicator is shown and hidden again.
                if (!isAvailable) {
                    showLoading()
                    hideLoading()
                    return@launch
                }
            }
            if (isRefresh) {
                showProgressDialog(getString(R.string.lbl_refresh), getString(R.string.msg_vehicle_control_req_remote_control))
            } else {
                showProgressDialog(null, getString(R.string.msg_wait_for_moment))
            }
            val userInfo = UserInfo.instance
            val loggerHeaders = DiagnosticLogger.buildLoggerHeader(context)

            val response = HMARepositoryFactory.createOthersRepository().getVehicleStatus(userInfo, loggerHeaders, isRefresh)
            val error = response?.error
            val status: VehicleStatusRes? = response?.response
            // An error and a status can both be present. Placeholders replace the display only on
            // an initial load, so a failed refresh keeps the values shown before.
            if (error != null) {
                postCommonError(error)
                if (!isRefresh) {
                    setPlaceholders()
                }
            }
            if (status != null) {
                applyStatus(status.vehicleStatus)

                // The status is stored under the user name and under vin; onResume reads the
                // vin-keyed VehicleStatus back.
                val userName = PreferenceProvider.getSharePreference().userName
                PreferenceProvider.getSharePreference().setVehicleStatus(userName, status)
                PreferenceProvider.getSharePreference().setAEVehicleStatusRes(
                    vin, status
                )
                PreferenceProvider.getSharePreference().setAEVehicleStatus(
                    vin, status.vehicleStatus
                )
            }

            // This runs after both the success and the error paths, but not after the early return
            // for an unavailable remote.
            triggerRefresh()
            hideProgressDialog()
            triggerWarning()
        }
    }

    override fun onCreate() {
        super.onCreate()
        initVehicleState()
        // Only a non-HMA EV with the status-check feature enabled requests status here. Every
        // other case just triggers the warning.
        if (VehicleStatusFormatter.isNonHmaEv(UserInfo.instance.selectedVehicleDetail?.vehicleDetails)) {
            if (RemoteUtil.isFeatureEnabled(VehicleFeature.EnumFeature.REMOTE_VEHICLE_STATUS_CHECK_SERVICE)) {
                requestVehicleStatus(false)
            } else {
                triggerWarning()
                setPlaceholders()
            }
        } else {
            triggerWarning()
        }
    }

    override fun onResume() {
        super.onResume()
        updateVehicleText()
        // The default is null when nothing is cached; applyStatus then renders zero values.
        val status = PreferenceProvider.getSharePreference().getAEVehicleStatus(
            UserInfo.instance.vin,
            null
        )
        applyStatus(status)
    }
}
