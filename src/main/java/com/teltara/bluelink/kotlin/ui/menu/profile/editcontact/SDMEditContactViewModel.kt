/*
 * Loads the stored vehicle response's addresses, phones and notification email for editing and
 * shows them to the screen as a two-entry list of an address item and a phone item. After each
 * change it recomputes whether saving is allowed. onCreate must run first: it calls populate,
 * which fills the fields and the list, and the edit methods then change those same lists and post
 * a fresh copy of the list. sendUpdateContactRequest writes the edited values into the stored
 * response and sends them as a user update. It saves the response back and signals success only
 * when a response body arrives.
 */
package com.teltara.bluelink.kotlin.ui.menu.profile.editcontact

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalsania.servermodule.model.AddressDetail
import com.dalsania.servermodule.model.PhonesOptIn
import com.dalsania.servermodule.model.User
import com.dalsania.servermodule.model.request.UpdateUserRequest
import com.dalsania.servermodule.model.response.VehicleResponse
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.model.entity.profile.contact.ContactAddressItem
import com.teltara.bluelink.kotlin.model.entity.profile.contact.ContactPhoneItem
import com.teltara.bluelink.kotlin.model.entity.profile.contact.ContactUIItem
import com.teltara.bluelink.kotlin.repository.hma.HMARepositoryFactory
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.util.common.AnalyticsTracker
import kotlinx.coroutines.launch
import okhttp3.ResponseBody

class SDMEditContactViewModel : SDMBaseViewModel() {
    /**
     * These fields point at the lists inside the loaded response, so edits change those lists
     * directly. If the response has no list the field stays null, and every add, remove or flag
     * change on it does nothing.
     */
    private var addresses: ArrayList<AddressDetail>? = null
    private var phones: ArrayList<PhonesOptIn>? = null
    private var email: String? = null

    /**
     * populate appends to this list without clearing it, so each extra call adds another address
     * and phone pair.
     */
    private val items = ArrayList<Any>()
    private var itemsLiveData = MutableLiveData<ArrayList<Any>>()
    private var updateSuccess = MutableLiveData<Boolean>()

    private val uiItem = ContactUIItem()

    fun getItems(): LiveData<ArrayList<Any>> = itemsLiveData
    fun getUpdateSuccess(): LiveData<Boolean> = updateSuccess
    fun getUiItem(): ContactUIItem = uiItem

    private fun populate(data: VehicleResponse?) {
        addresses = data?.addressDetails
        phones = data?.user?.phonesOptIn
        email = data?.user?.notificationEmail

        // The address item goes first and the phone item second; later updates find each one by
        // type, not by index.
        items.add(ContactAddressItem(addresses ?: arrayListOf()))
        items.add(ContactPhoneItem(phones ?: arrayListOf()))

        itemsLiveData.value = items

        uiItem.email.set(email)
        uiItem.isSaveEnable.set(canSave())
    }

    fun setEmail(str: String?) {
        this.email = str
        uiItem.isSaveEnable.set(canSave())
    }

    //Address
    fun replaceAddress(addresses: List<AddressDetail>, position: Int) {
        // removeAt throws when position is outside the list. If the given list has no entry at
        // position, the old entry is removed and nothing replaces it. The item list is not posted
        // again here.
        this.addresses?.removeAt(position)

        addresses.getOrNull(position)?.let { item ->
            this.addresses?.add(position, item)
        }

        uiItem.isSaveEnable.set(canSave())
    }

    fun addAddress() {
        val newItem = AddressDetail()
        // New addresses are always typed SECONDARY.
        newItem.type = "SECONDARY"
        addresses?.add(newItem)

        items.filterIsInstance<ContactAddressItem>().firstOrNull()?.let { addItem ->
            addItem.address = (addresses ?: arrayListOf())
            // A new outer list is posted so observers receive a different instance, though the
            // items inside are the same objects.
            itemsLiveData.value = ArrayList(items)
        }

        uiItem.isSaveEnable.set(canSave())
    }

    fun removeAddress(position: Int) {
        addresses?.removeAt(position)

        items.filterIsInstance<ContactAddressItem>().firstOrNull()?.let { addItem ->
            addItem.address = (addresses ?: arrayListOf())
            itemsLiveData.value = ArrayList(items)
        }

        uiItem.isSaveEnable.set(canSave())
    }

    //Phones
    fun restorePhone(phones: List<PhonesOptIn>, position: Int) {
        // Works like replaceAddress, but on phones.
        this.phones?.removeAt(position)

        phones.getOrNull(position)?.let { item ->
            this.phones?.add(position, item)
        }

        uiItem.isSaveEnable.set(canSave())
    }

    /**
     * Every flag is cleared before one is set, so at most one phone is primary. An out-of-range
     * position leaves none primary, which makes canSave false.
     */
    fun setPrimaryPhone(position: Int) {
        if (phones != null) {
            phones!!.forEach {
                it.primaryPhoneIndicator = "NO"
            }
            phones?.getOrNull(position)?.primaryPhoneIndicator = "YES"

            items.filterIsInstance<ContactPhoneItem>().firstOrNull()?.let { addItem ->
                addItem.phones = phones!!
                itemsLiveData.value = ArrayList(items)
            }
        }

        uiItem.isSaveEnable.set(canSave())
    }

    /**
     * The save state is not recomputed because canSave does not read fccOptIn.
     */
    fun setPhoneFccOptIn(optIn: Boolean,position: Int) {
        if (phones != null) {
            phones?.getOrNull(position)?.fccOptIn = if (optIn) "YES" else "NO"

            items.filterIsInstance<ContactPhoneItem>().firstOrNull()?.let { addItem ->
                addItem.phones = (phones ?: arrayListOf())
                itemsLiveData.value = ArrayList(items)
            }
        }
    }

    fun addPhone() {
        val newItem = PhonesOptIn()
        phones?.add(newItem)

        items.filterIsInstance<ContactPhoneItem>().firstOrNull()?.let { addItem ->
            addItem.phones = (phones ?: arrayListOf())
            itemsLiveData.value = ArrayList(items)
        }

        uiItem.isSaveEnable.set(canSave())
    }

    fun removePhone(position: Int) {
        phones?.removeAt(position)

        items.filterIsInstance<ContactPhoneItem>().firstOrNull()?.let { addItem ->
            addItem.phones = (phones ?: arrayListOf())
            itemsLiveData.value = ArrayList(items)
        }

        uiItem.isSaveEnable.set(canSave())
    }

    private fun canSave(): Boolean {

        //Address
        var hasValidAddress = false
        // Each pass overwrites hasValidAddress, so only the last address decides. For example,
        // [complete, missing city] gives false. A null or empty list also gives false.
        addresses?.forEach {
            val isValid = !(it?.street.isNullOrEmpty() || it?.postalCode.isNullOrEmpty() || it?.city.isNullOrEmpty() || it?.region.isNullOrEmpty())
            hasValidAddress = isValid
        }

        //Phones
        var hasPrimary = false
        var hasValidPhone = false
        phones?.forEach {
            // hasPrimary stays true once any phone is flagged YES, ignoring case.
            if ("YES".equals(it.primaryPhoneIndicator, true)) {
                hasPrimary = true
            }
            // Like the address check, only the last phone's number counts.
            hasValidPhone = !it.number.isNullOrEmpty()
        }

        //Email
        val hasValidEmail = !email.isNullOrEmpty()

        return hasValidAddress && hasPrimary && hasValidPhone && hasValidEmail
    }

    fun sendUpdateContactRequest() {
        viewModelScope.launch {
            showProgressDialog()

            // The edited values are written into the stored response before the request, whether
            // or not it succeeds.
            val vehicleSuccess = PreferenceProvider.getSharePreference()?.vehicleResponse
            vehicleSuccess?.addressDetails = addresses
            vehicleSuccess?.user?.phonesOptIn = phones
            vehicleSuccess?.user?.notificationEmail = email
            vehicleSuccess?.user?.address = addresses

            val user = User()
            user.copyFrom(vehicleSuccess?.user ?: User(), vehicleSuccess?.addressDetails, vehicleSuccess?.user?.phonesOptIn)

            val request = UpdateUserRequest()
            request.updateBilling = false
            request.updateEmergenyContact = false
            request.userInfo = user
            request.emergencyContacts = null

            AnalyticsTracker.logBeforeEvent("EditUserInformation")
            // The request asks for no billing or emergency-contact update, so only the user info
            // changes.
            val rs = HMARepositoryFactory.createProfileRepository().updateUser(UserInfo.getInstance(), request)

            val success = rs?.response as ResponseBody?
            val error = rs?.error

            // An error is reported and a body counts as success; the two are checked separately.
            // The after-event log and hiding the dialog run in both cases.
            error?.let { postCommonError(it) }
            if (success != null) {
                // The stored response is written back only on success.
                PreferenceProvider.getSharePreference()?.vehicleResponse = vehicleSuccess
                updateSuccess.value = true
            }

            AnalyticsTracker.logAfterEvent("EditUserInformation")
            hideProgressDialog()
        }
    }

    override fun onCreate() {
        super.onCreate()

        populate(PreferenceProvider.getSharePreference().vehicleResponse)
    }

}
