/*
 * Sends the edited name fields to the profile repository and, on success, writes the updated user
 * back into the stored vehicle response. The work runs in viewModelScope, so it is cancelled when
 * the view model is cleared. A progress dialog and the analytics before and after events bracket
 * the network call. updateResult emits true only when the response carries a body, and errors are
 * forwarded through postCommonError.
 */
package com.teltara.bluelink.kotlin.ui.menu.profile.editpersonal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.dalsania.servermodule.model.request.UpdateUserRequest
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.repository.hma.HMARepositoryFactory
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.util.common.AnalyticsTracker

import kotlinx.coroutines.launch

import okhttp3.ResponseBody

/**
 * Filename: SDMEditPersonalInfoViewModel.kt
 */
class SDMEditPersonalInfoViewModel : SDMBaseViewModel() {
    //live datas
    private val mutableUpdateResult = MutableLiveData<Boolean>()
    /**
     * Read-only view for the activity; only ever set to true.
     */
    val updateResult: LiveData<Boolean>
        get() = mutableUpdateResult

    //end live datas

    fun sendUpdateUserRequest(prefix: String, firstName: String, lastName: String, middleInit: String,
                       suffix: String) {
        viewModelScope.launch {
            //update information
            val sdmPreference = PreferenceProvider.getSharePreference()
            val vehicleResponse = sdmPreference.vehicleResponse
            val user = vehicleResponse?.user

            // The user object is changed before the request is sent; if no user is stored, these
            // lines do nothing and the request carries a null userInfo.
            user?.prefix = prefix
            user?.originalFirstName = firstName
            user?.originalLastName = lastName
            user?.middleInitial = middleInit
            user?.suffix = suffix

            // Billing and emergency contact updates are flagged off, and emergencyContacts is left
            // null.
            val request = UpdateUserRequest().apply {
                updateBilling = false
                updateEmergenyContact = false
                userInfo = user
                emergencyContacts = null
            }

            showProgressDialog()

            val eventId = "EditUserInformation"
            AnalyticsTracker.logBeforeEvent(eventId)

            val response = HMARepositoryFactory.createProfileRepository().updateUser(UserInfo.getInstance(), request)
            val responseBody: ResponseBody? = response?.response
            val error = response?.error

            // Body and error are checked independently; if both are null, nothing is emitted and
            // the screen stays open.
            if (responseBody != null) {
                vehicleResponse?.user = user
                PreferenceProvider.getSharePreference().vehicleResponse = vehicleResponse

                mutableUpdateResult.value = true
            }

            error?.let {
                postCommonError(it)
            }

            AnalyticsTracker.logAfterEvent(eventId)

            // Reached on both the success and error paths, so the dialog is hidden once the call
            // returns.
            hideProgressDialog()
        }
    }
}
