/*
 * Validates invite input, sends it through the profile repository, and reports the outcome through
 * LiveData that the activity observes. One SDDriverDetail instance is shared by
 * setDriverFromContact and sendInviteDriverRequest. A picked contact fills it and it is posted for
 * display, while a send overwrites it with the typed values before wrapping it in the request
 * list.
 */
package com.teltara.bluelink.kotlin.ui.menu.profile.invitedriver

import android.text.TextUtils
import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalsania.servermodule.model.request.SDInviteDriverRequest
import com.dalsania.servermodule.model.secondarydriver.SDDriverDetail
import com.teltara.bluelink.kotlin.repository.hma.HMARepositoryFactory
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.profilesetting.ContactInfo
import com.teltara.bluelink.util.features.FeatureUtils
import kotlinx.coroutines.launch
import okhttp3.ResponseBody

class SDMInviteSecondaryDriverViewModel : SDMBaseViewModel() {
    private val driverDetailLiveData = MutableLiveData<SDDriverDetail>()
    private val inviteSentLiveData = MutableLiveData<Boolean>()
    private val errorLiveData = MutableLiveData<String>()
    /**
     * This object is reused for every contact pick and every send, so the LiveData emits the same
     * instance each time.
     */
    private val driverDetail = SDDriverDetail()

    fun getDriverDetailLiveData(): LiveData<SDDriverDetail> = driverDetailLiveData

    fun getInviteSentLiveData(): LiveData<Boolean> = inviteSentLiveData

    fun getErrorLiveData(): LiveData<String> = errorLiveData

    private fun validateFields(
            firstName: String?,
            lastName: String?,
            email: String?
    ): Boolean {
        // Checks run in the order missing, then length, then email format, and only the first
        // failure is posted. TextUtils.isEmpty is true for null, so the !! operators below never
        // see null.
        if (TextUtils.isEmpty(firstName)
                || TextUtils.isEmpty(lastName)
                || TextUtils.isEmpty(email)) {
            val missingFields = FeatureUtils.describeMissingFields(
                    TextUtils.isEmpty(firstName),
                    TextUtils.isEmpty(lastName),
                    TextUtils.isEmpty(email)
            )
            val errMsg = String.format("Missing Fields: \n%s", missingFields)
            errorLiveData.value = errMsg
            return false
        }
        // For example, a first name of "Al" passes, while "A" posts this length error even if the
        // email is also invalid.
        if (firstName!!.length < 2 || lastName!!.length < 2) {
            errorLiveData.value = "Must be at least two characters"
            return false
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(email!!).matches()) {
            errorLiveData.value = "Please enter a valid email"
            return false
        }

        return true
    }

    fun sendInviteDriverRequest(
        dfirstName: String?,
        dlastName: String?,
        demail: String?
    ) {
        // Validation runs inside the coroutine. On failure it returns before the progress dialog
        // is shown, so there is nothing to hide.
        viewModelScope.launch {
            if (!validateFields(dfirstName, dlastName, demail)) {
                return@launch
            }

            showProgressDialog()

            // Update driver detail with field values
            val request = SDInviteDriverRequest()
            val driverDetails: ArrayList<SDDriverDetail> = ArrayList()

            driverDetail.driverFirstName = dfirstName
            driverDetail.driverLastName = dlastName
            driverDetail.driverEmail = demail
            driverDetails.add(driverDetail)

            request.driverDetails = driverDetails

            // Initiate the web service action
            val profileRepository = HMARepositoryFactory.createProfileRepository()

            val responseResult = profileRepository.inviteDriver(UserInfo.getInstance(), request)

            val error = responseResult?.error
            // Error and response are handled independently. A result with neither posts nothing
            // but still hides the dialog.
            val response = responseResult?.response as ResponseBody?

            error?.let { commonError ->
                postCommonError(commonError)
            }
            // Only a non-null response signals success, and that makes the activity finish.
            response?.let {
                inviteSentLiveData.value = true
            }
            hideProgressDialog()
        }
    }

    /**
     * A null contactInfo sets all three fields to null, which the activity then shows as empty
     * inputs.
     */
    fun setDriverFromContact(contactInfo: ContactInfo?) {
        driverDetail.driverFirstName = contactInfo?.firstName
        driverDetail.driverLastName = contactInfo?.lastName
        driverDetail.driverEmail = contactInfo?.email
        driverDetailLiveData.value = driverDetail
    }
}
