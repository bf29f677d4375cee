/*
 * Builds the display state of the eco contribution screen from a VehicleStatus. onCreate restores
 * a status from savedState and refreshVehicleStatus fetches a new one from the repository. Both
 * paths feed applyVehicleStatus, which writes formatted strings into the shared
 * ecoContributionItem that the view binds to. A progress dialog covers the fetch.
 */
package com.teltara.bluelink.kotlin.ui.home.vehicle

import android.os.Parcelable
import androidx.lifecycle.viewModelScope
import com.dalsania.servermodule.model.VehicleStatus
import com.dalsania.servermodule.model.response.VehicleStatusRes
import com.teltara.bluelink.R
import com.teltara.bluelink.kotlin.model.entity.base.CommonResponse
import com.teltara.bluelink.kotlin.model.entity.home.EcoContributionUIItem
import com.teltara.bluelink.kotlin.repository.hma.HMARepositoryFactory
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.kotlin.util.UnitFormatter
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.util.common.VehicleStatusFormatter
import com.teltara.bluelink.util.features.DiagnosticLogger
import com.teltara.bluelink.util.features.FeatureHelper
import kotlinx.coroutines.launch

class SDMEcoContributionViewModel : SDMBaseViewModel() {
    /**
     * Only applyVehicleStatus writes to these observable fields, so they keep their previous
     * values when a status has no fuel cell data.
     */
    val ecoContributionItem: EcoContributionUIItem = EcoContributionUIItem()

    override fun onCreate() {
        super.onCreate()

        if (savedState.containsKey("vehicleStatus")) {
            // A stored value of another type becomes null through as?, and applyVehicleStatus then
            // ignores it.
            val vehicleStatus = savedState.getParcelable<Parcelable?>("vehicleStatus") as? VehicleStatus?
            applyVehicleStatus(vehicleStatus)
        }
    }

    fun refreshVehicleStatus() {
        viewModelScope.launch {
            showProgressDialog(getString(R.string.eco_progress_title), getString(R.string.eco_progress_message))
            // A null result skips both branches below. Error and response are checked on their
            // own, so a result carrying both posts the error and still applies the status.
            val result: CommonResponse<VehicleStatusRes>? = HMARepositoryFactory.createOthersRepository().getVehicleStatus(UserInfo.getInstance(), DiagnosticLogger.buildLoggerHeader(context), true)
            val error = result?.error
            val response = result?.response
            if (error != null) postCommonError(error)
            if (response != null) applyVehicleStatus(response.vehicleStatus)
            // Runs after both branches, so the dialog closes whether the call failed or not, as
            // long as getVehicleStatus returns.
            hideProgressDialog()
        }
    }

    private fun applyVehicleStatus(vehicleStatus: VehicleStatus?) {
        // A null status or a missing fcevStatus leaves every field unchanged, including the
        // timestamps.
        if (vehicleStatus != null && vehicleStatus.fcevStatus != null) {
            val timestampMillis: Long = VehicleStatusFormatter.getTimestampMillis(vehicleStatus.dateTime)
            val time: String = FeatureHelper.formatLastTime(timestampMillis)

            val dateInfo: String = FeatureHelper.getLastUpdateText(timestampMillis)
            ecoContributionItem.refreshTime.set(String.format("Last updated %s", time))
            ecoContributionItem.refreshDate.set(dateInfo)

            // These two values are truncated by toInt, so 12.7 shows as "12". A missing value
            // shows as "--". Trip distance and daily air purification are shown as given, without
            // truncation.
            ecoContributionItem.airPurification.set((vehicleStatus.fcevStatus!!.airPur?.toInt() ?: "--").toString())
            ecoContributionItem.co2Prevention.set((vehicleStatus.fcevStatus!!.co2rdc?.toInt() ?: "--").toString())
            ecoContributionItem.co2RedTripsDis.set((vehicleStatus.fcevStatus!!.co2rdcTripDist ?: "--").toString())
            ecoContributionItem.co2RedTripsDisUnit.set(UnitFormatter.INSTANCE.distanceUnit(vehicleStatus.fcevStatus!!.co2rdcTripDistUnit))
            ecoContributionItem.purAirPerDay.set((vehicleStatus.fcevStatus?.airPurforMan ?: "--").toString())
        }
    }
}
