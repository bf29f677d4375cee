/*
 * Builds and sends a user update whose emergency contact list has its first entry replaced by the
 * edited values, then caches the result. sendUpdateUserRequest runs in viewModelScope between
 * showProgressDialog and hideProgressDialog, copying user data and contacts from the cached
 * vehicle response into a new UpdateUserRequest. Only when the profile repository returns a body
 * is the changed response written back to preferences and updateSuccess set to true, which the
 * activity observes to close itself; errors go to postCommonError.
 */
package com.teltara.bluelink.kotlin.ui.menu.profile.editemergency

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.dalsania.servermodule.model.EmergencyContact
import com.dalsania.servermodule.model.Phone
import com.dalsania.servermodule.model.User
import com.dalsania.servermodule.model.request.UpdateUserRequest
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.repository.hma.HMARepositoryFactory
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.util.common.AnalyticsTracker
import com.teltara.bluelink.util.features.ContactInfoHelper

import okhttp3.ResponseBody

import java.util.Locale

import kotlinx.coroutines.launch

class SDMEditEmergencyContactViewModel: SDMBaseViewModel() {
    /**
     * Only ever set to true, so observers treat any emission as success; exposed read-only through
     * getUpdateSuccess.
     */
    private val updateSuccess = MutableLiveData<Boolean>()

    fun getUpdateSuccess(): LiveData<Boolean> {
        return updateSuccess
    }

    fun sendUpdateUserRequest(firstName: String?, lastName: String?, relationShip: String?, number: String?, numberType: String?, email: String?) {
        viewModelScope.launch {
            showProgressDialog()

            // Without a cached vehicle response there is nothing to copy from, so the dialog is
            // hidden and the coroutine ends with no request and no success signal.
            val response = PreferenceProvider.getSharePreference().vehicleResponse ?: run {
                hideProgressDialog()
                return@launch
            }
            // The request's user info copies the cached user, or an empty User when none is
            // cached, merged with the address details and phone opt-in.
            val newUserInfo = User().apply {
                copyFrom(response.user ?: User(), response.addressDetails, response.user?.phonesOptIn)
            }
            val list = arrayListOf<EmergencyContact>()
            val emergencyContacts = response.emergencyContacts
            if (!emergencyContacts.isNullOrEmpty()) {
                // Contacts are copied into new objects with contactId carried over as id, so
                // editing list[0] below changes the copy, not the cached contact's own fields.
                emergencyContacts.forEach {
                    val ec = EmergencyContact()
                    ec.email = it.email
                    ec.firstName = it.firstName
                    ec.lastName = it.lastName
                    ec.phones = it.phones
                    ec.relationship = it.relationship
                    ec.id = it.contactId
                    list.add(ec)
                }
            }

            // The first contact is replaced by the edited one; otherwise a new contact is added
            val emergencyContact: EmergencyContact
            // Example: cached contacts [A, B] give the list [edited contact with id "0", copy of
            // B]; with no cached contacts the list holds only the new contact. The edited entry
            // has one phone whose type is upper-cased with Locale.ENGLISH, so "Mobile" becomes
            // "MOBILE" whatever the device locale.
            if (list.isNotEmpty()) {
                emergencyContact = list[0]
                emergencyContact.id = "0"
                emergencyContact.email = email
                emergencyContact.firstName = firstName
                emergencyContact.lastName = lastName
                emergencyContact.relationship = relationShip
                emergencyContact.phones = arrayListOf<Phone>().apply {
                        add(Phone().apply {
                            this.number = number
                            this.type = numberType?.toUpperCase(Locale.ENGLISH)
                            this.order = 0
                        })
                    }
            } else {
                emergencyContact = EmergencyContact()
                with(emergencyContact) {
                    id = "0"
                    this.email = email
                    this.firstName = firstName
                    this.lastName = lastName
                    this.relationship = relationShip
                    phones = arrayListOf<Phone>().apply {
                            add(Phone().apply {
                                this.number = number
                                this.type = numberType?.toUpperCase(Locale.ENGLISH)
                                this.order = 0
                            })
                        }
                    list.add(this)
                }
            }

            // Billing is left unchanged; only the emergency contact update flag is set.
            val request = UpdateUserRequest().apply {
                updateBilling = false
                updateEmergenyContact = true
                userInfo = newUserInfo
                this.emergencyContacts = list
            }


            val contactInfoHelper = ContactInfoHelper
            // The in-memory response is updated before the call, but it is saved to preferences
            // only when the call returns a body.
            response.emergencyContacts = contactInfoHelper.updateEmergencyContact(response.emergencyContacts, emergencyContact)


            AnalyticsTracker.logBeforeEvent("EditUserInformation")
            val api = HMARepositoryFactory.createProfileRepository()
            val commonResponse = api.updateUser(UserInfo.instance, request)
            val error = commonResponse?.error
            // Error and body are checked independently, so a response carrying both posts the
            // error and still counts as success.
            val bodyResponse = commonResponse?.response as ResponseBody?
            if (error != null) {
                postCommonError(error)
            }

            if (bodyResponse != null) {
                PreferenceProvider.getSharePreference().vehicleResponse = response
                // Setting value directly works because viewModelScope resumes on the main
                // dispatcher.
                updateSuccess.value = true
            }
            AnalyticsTracker.logAfterEvent("EditUserInformation")
            hideProgressDialog()
        }
    }
}
