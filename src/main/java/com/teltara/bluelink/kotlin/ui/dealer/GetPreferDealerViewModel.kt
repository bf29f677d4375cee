/*
 * Fetches the contact details of the selected vehicle's preferred dealer, showing a progress
 * dialog during the request, then posts any error through postCommonError and any response to the
 * LiveData.
 */
package com.teltara.bluelink.kotlin.ui.dealer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalsania.servermodule.model.response.ContactInfoResponse
import com.teltara.bluelink.kotlin.repository.hma.HMARepositoryFactory
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.model.UserInfo
import kotlinx.coroutines.launch

class GetPreferDealerViewModel: SDMBaseViewModel() {
    private val contactInfoLiveData = MutableLiveData<ContactInfoResponse>()

    fun loadDealerContactInfo() {
        val dealerCode = UserInfo.getInstance().selectedVehicleDetail?.vehicleDetails?.preferredDealerCode
        // With no preferred dealer code, no request is made, no dialog is shown, and the LiveData
        // keeps its previous value.
        if (dealerCode == null) {
            return
        }
        viewModelScope.launch {
            showProgressDialog()
            val hmaPoiRepository = HMARepositoryFactory.createPoiRepository()
            var sucResponse: ContactInfoResponse? = null
            // If the call returns null, both errData and sucResponse stay null, so the only thing
            // that happens is that the dialog is hidden.
            val errData = hmaPoiRepository.getContactInfo(
                dealerCode,
                UserInfo.getInstance()
            )?.apply {
                sucResponse = response as ContactInfoResponse?
            }?.error

            hideProgressDialog()
            if (errData != null) {
                postCommonError(errData)
            }
            // This is handled separately from the error, so a result that carries both posts the
            // error and still publishes the response.
            sucResponse?.let {
                contactInfoLiveData.value = it
            }
        }
    }

    fun getContactInfoLiveData() = contactInfoLiveData
}
