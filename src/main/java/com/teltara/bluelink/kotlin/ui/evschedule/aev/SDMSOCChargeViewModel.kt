/*
 * Sends the charge-limit list to the server in a coroutine tied to the view model and reports
 * success through LiveData that the activity observes.
 */
package com.teltara.bluelink.kotlin.ui.evschedule.aev

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalsania.servermodule.model.TargetSOCItem
import com.dalsania.servermodule.model.request.SOCSettingsRequest
import com.dalsania.servermodule.model.response.VehicleStatusRes
import com.teltara.bluelink.kotlin.repository.hma.HMARepositoryFactory
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.model.UserInfo
import java.util.ArrayList
import kotlinx.coroutines.launch

class SDMSOCChargeViewModel : SDMBaseViewModel() {

    private val successLiveData = MutableLiveData<Boolean>()
    /**
     * This read-only view is what the activity observes, and true is the only value ever posted to
     * it.
     */
    val success: LiveData<Boolean> get() = successLiveData

    fun sendSOCSetRequest(targetSOCList: ArrayList<TargetSOCItem>?) {
        viewModelScope.launch {
            showProgressDialog()

            val request = SOCSettingsRequest()
            request.targetSOClist = targetSOCList

            val response = HMARepositoryFactory.createOthersRepository()
                .updateSocSettings(UserInfo.getInstance(), request)

            // The payload is cast to VehicleStatusRes. The result and the error are checked
            // separately, so a reply with neither emits nothing, and the dialog is hidden after
            // any outcome.
            val res  = response?.response as VehicleStatusRes?
            val error  = response?.error

            if (res != null) {
                successLiveData.value = true
            }

            if (error != null) {
                postCommonError(error)
            }

            hideProgressDialog()
        }
    }
}
