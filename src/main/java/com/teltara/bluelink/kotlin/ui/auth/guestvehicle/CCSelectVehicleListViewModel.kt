/*
 * Holds the chosen year and mode and fetches vehicle data for a year and model. onCreate copies
 * both values from saved state into yearModeData. sendHeadUnitRequest checks a preference cache
 * first, then the Contentful repository, and posts the outcome to vehicleData. saveSelection
 * writes the user's picks to shared preferences.
 */
package com.teltara.bluelink.kotlin.ui.auth.guestvehicle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.teltara.bluelink.R
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.model.entity.auth.CCVehicleYearMode
import com.teltara.bluelink.kotlin.repository.contentful.ContentfulRepositoryFactory
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.model.cc.headunit.CCVehicle
import com.teltara.bluelink.model.cc.headunit.CCVehicleUnitItem
import kotlinx.coroutines.launch

class CCSelectVehicleListViewModel : SDMBaseViewModel() {

    private val yearModeData = MutableLiveData<CCVehicleYearMode>()

    private val vehicleData = MutableLiveData<CCVehicle>()

    private fun loadYearMode() {
        // Year falls back to "2017" when absent, while mode may be null.
        val year = savedState.getString("Year", "2017")
        val mode: String? = savedState.getString("Mode")
        yearModeData.value = CCVehicleYearMode(year, mode)
    }

    fun getVehicleData(): LiveData<CCVehicle> {
        return vehicleData
    }

    fun getYearModeData(): LiveData<CCVehicleYearMode> {
        return yearModeData
    }

    /**
     * The default year is read from saved state again on each call.
     */
    fun sendHeadUnitRequest(year: String = savedState.getString("Year", "2017"), model: String) {
        viewModelScope.launch {
            // The cache key joins year and model with no separator, so "2017" and "X" give
            // "2017X".
            val vehicle = PreferenceProvider.getSharePreference().getYearModelCCVehicle(year + model)
            if (vehicle != null) {
                vehicleData.value = vehicle
            } else {
                // A non-null response is stored both as the current vehicle and under the cache
                // key. A miss is not cached, so the next request asks again.
                val data: CCVehicle? = ContentfulRepositoryFactory.INSTANCE.repository.getVehicleByYearModel(year, model)?.response
                data?.let {
                    vehicleData.value = data
                    PreferenceProvider.getSharePreference().ccVehicle = data
                    PreferenceProvider.getSharePreference().setYearModelCCVehicle(year + model, data)
                } ?: run {
                    // On a miss, observers still get a vehicle: a placeholder with the same year
                    // and model and the no-data message.
                    val temp = CCVehicle()
                    temp.model = model
                    temp.year = year
                    temp.errorMsg = getString(R.string.text_no_data)
                    vehicleData.value = temp
                }
            }
        }
    }

    fun saveSelection(item: CCVehicleUnitItem?, vehicle: CCVehicle?) {
        // Each argument is saved only when non-null, and a null one leaves the stored value
        // unchanged.
        vehicle?.let {
            PreferenceProvider.getSharePreference().ccVehicle = vehicle
        }
        item?.let {
            PreferenceProvider.getSharePreference().selectedUnitItem = item
        }
    }

    override fun onCreate() {
        super.onCreate()
        loadYearMode()
    }
}
