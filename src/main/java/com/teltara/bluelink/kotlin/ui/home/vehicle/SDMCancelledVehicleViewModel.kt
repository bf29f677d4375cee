/*
 * Backs the cancelled-vehicle screen with one CancelledVehicleUIItem. onCreate loads the vehicle
 * image in a coroutine and onResume updates the title text. Both read the selected vehicle from
 * the UserInfo singleton.
 */
package com.teltara.bluelink.kotlin.ui.home.vehicle

import androidx.lifecycle.viewModelScope

import com.dalsania.servermodule.model.EnrolledVehicleDetail
import com.dalsania.servermodule.model.VehicleDetails
import com.dalsania.servermodule.model.VehicleImage
import com.teltara.bluelink.R
import com.teltara.bluelink.app.SDMApplication
import com.teltara.bluelink.kotlin.model.entity.home.CancelledVehicleUIItem
import com.teltara.bluelink.kotlin.ui.home.getFirstValidImageUrl
import com.teltara.bluelink.model.UserInfo

import kotlinx.coroutines.launch

class SDMCancelledVehicleViewModel : SDMBaseVehicleViewModel() {

    private val uiItem = CancelledVehicleUIItem()

    fun getUiItem(): CancelledVehicleUIItem {
        return uiItem
    }

    private fun getEnrollment() {

        viewModelScope.launch {
            getUiItem().showLoadingText.set(true)

            // Each URL is wrapped as a VehicleImage with false as its second argument. A missing
            // list passes null.
            val image: VehicleImage? = getFirstValidImageUrl(SDMApplication.getInstance(), UserInfo.getInstance().selectedVehicleDetail?.vehicleDetails?.imagesURLList?.map { VehicleImage(it, false) })
            getUiItem().vehicleImg.set(image?.url)
            getUiItem().errorImage.set(R.mipmap.img_hv_error)
            getUiItem().showLoadingText.set(false)

            // A null image gives false, so the warning shows only for an image that asks for a
            // disclaimer.
            getUiItem().showWarning.set(image?.isDisplayDisclaimer == true)
        }

        // This runs straight after launch and does not wait for the image to load.
        triggerRefresh()
    }

    override fun onCreate() {
        super.onCreate()

        getEnrollment()
    }

    override fun onResume() {
        super.onResume()

        updateVehicleTitle()
    }

    private fun updateVehicleTitle() {
        val enrolled: EnrolledVehicleDetail? = UserInfo.getInstance().selectedVehicleDetail
        val details: VehicleDetails? = enrolled?.vehicleDetails

        val modelYear = details?.modelYear ?: ""
        val series = details?.series ?: ""
        // The nickname is used first. Otherwise the year and series are joined, so "2021" and "GT"
        // give "2021 GT", and if both are missing the result is a single space.
        val modelName = details?.nickName ?: modelYear + " " + series

        getUiItem().vehicleText.set(modelName)
    }
}
