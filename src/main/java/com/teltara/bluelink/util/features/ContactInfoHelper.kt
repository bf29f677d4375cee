/*
 * Turns server contact models into display strings and picks single entries out of lists, usually
 * the first address, phone or contact, with "- -" as the placeholder when nothing is available.
 * The lookups for the selected vehicle and the other driver read the UserInfo singleton, so its
 * vin or selectedVehicleDetail must be set before those calls. updateEmergencyContact and
 * findPhonesOptIn never return null, even for null or empty input, while the other finders return
 * null when nothing matches.
 */
package com.teltara.bluelink.util.features

import android.text.TextUtils
import com.dalsania.servermodule.model.AddressDetail
import com.dalsania.servermodule.model.EmergencyContact
import com.dalsania.servermodule.model.EnrolledVehicleDetail
import com.dalsania.servermodule.model.Phone
import com.dalsania.servermodule.model.PhonesOptIn
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.util.common.Utils

/**
 * Helper utilities for contact info, addresses, phones, and emergency contacts.
 */
object ContactInfoHelper {

    /**
     * Only the first address is used: for street "1 Main St", city "Irvine", region "CA" and
     * postal code "92618" the result is "1 Main St\nIrvine, CA 92618". A null field prints as
     * "null" through String.format.
     */
    fun formatAddress(addresses: ArrayList<AddressDetail>?): String {
        if (addresses != null && addresses.isNotEmpty()) {
            val street = addresses[0].street
            val city = addresses[0].city
            val region = addresses[0].region
            val zip = addresses[0].postalCode
            return String.format("%s\n%s, %s %s", street, city, region, zip)
        }
        return "- -"
    }

    fun formatAddressWithPhone(
        addresses: ArrayList<AddressDetail>?,
        phones: Array<Phone>?,
        email: String?
    ): String {
        val emptyStr = "- -"
        var address: String? = null

        if (addresses != null && addresses.isNotEmpty()) {
            val street = addresses[0].street
            val city = addresses[0].city
            val region = addresses[0].region
            val zip = addresses[0].postalCode
            address = String.format("%s\n%s, %s %s", street, city, region, zip)
        }
        // The address part falls back to the placeholder first, so a contact with no address but
        // with a phone still yields "- -" followed by a newline and the number.
        if (address == null) {
            address = emptyStr
        }

        if (phones != null && phones.isNotEmpty()) {
            val phone = phones[0].number
            // Only the first phone is used, and it is formatted by Utils.formatPhoneNumber rather
            // than by this object's formatPhoneNumber.
            address += "\n" + Utils.formatPhoneNumber(phone)
        }

        // Only null is skipped, so an empty email still adds a trailing newline.
        if (email != null) {
            address += "\n$email"
        }
        return address
    }

    fun findPhonesOptIn(
        phonesOptInList: ArrayList<PhonesOptIn>?,
        string: String
    ): PhonesOptIn {
        // Two passes: the first returns an entry of the given type whose primaryPhoneIndicator is
        // "YES" in any case, and the second falls back to the first entry of that type. With no
        // match a new empty PhonesOptIn is returned.
        if (phonesOptInList != null && phonesOptInList.isNotEmpty()) {
            for (item in phonesOptInList) {
                if (string.equals(item.type, ignoreCase = true) && "YES".equals(item.primaryPhoneIndicator, ignoreCase = true))
                    return item
            }
            for (item in phonesOptInList) {
                if (string.equals(item.type, ignoreCase = true))
                    return item
            }
        }
        return PhonesOptIn()
    }

    fun findSelectedVehicleDetail(vehicleDetails: ArrayList<EnrolledVehicleDetail>?): EnrolledVehicleDetail? {
        if (vehicleDetails != null) {
            val vin = UserInfo.getInstance().vin
            for (detail in vehicleDetails) {
                // Every element checked before a match must have non-null vehicleDetails, or the
                // !! throws a NullPointerException.
                if (TextUtils.equals(vin, detail.vehicleDetails!!.vin)) {
                    return detail
                }
            }
        }
        return null
    }

    /**
     * Returns the first contact, or null for a null or empty list.
     */
    fun getFirstEmergencyContact(contacts: ArrayList<EmergencyContact>?): EmergencyContact? {
        if (contacts != null) {
            val iterator = contacts.iterator()
            if (iterator.hasNext()) {
                return iterator.next()
            }
        }
        return null
    }

    fun getFirstContactPhone(emergencyContact: EmergencyContact?): Phone? {
        if (emergencyContact?.phones != null) {
            val iterator = emergencyContact.phones!!.iterator()
            if (iterator.hasNext()) {
                return iterator.next()
            }
        }
        return null
    }

    fun getOtherDriverName(notificationAccountId: String?): String {
        // Throws if UserInfo has no selectedVehicleDetail. For drivers A and B and an id matching
        // A, the loop returns B's first and last name. Every driver entry reached must have a
        // non-null driver.
        val vehicleDetail = UserInfo.getInstance().selectedVehicleDetail!!
        if (vehicleDetail.driverDetails != null) {
            for (driverDetail in vehicleDetail.driverDetails!!) {
                if (!TextUtils.equals(driverDetail.driver!!.accountId, notificationAccountId)) {
                    return driverDetail.driver!!.firstName + " " + driverDetail.driver!!.lastName
                }
            }
        }
        return "- -"
    }

    fun formatPhoneNumber(phone: String?): String? {
        var formattedPhone = phone
        if (phone != null) {
            formattedPhone = phone.replace(" ", "")
            // Spaces are removed first, and only a ten-character result that Utils.isNumeric
            // accepts is regrouped, so "949 555 1234" becomes "(949) 555-1234". Any other input
            // comes back with its spaces removed, and null stays null.
            if (formattedPhone.length == 10 && Utils.isNumeric(formattedPhone)) {
                val areaCode = formattedPhone.substring(0, 3)
                val prefix = formattedPhone.substring(3, 6)
                val suffix = formattedPhone.substring(6)

                formattedPhone = "($areaCode) $prefix-$suffix"

            }
        }
        return formattedPhone
    }

    /**
     * Always returns a list whose first element carries the updated fields. The update's id is
     * written into contactId.
     */
    fun updateEmergencyContact(
        contacts: ArrayList<EmergencyContact>?,
        updatedContactInfo: EmergencyContact?
    ): ArrayList<EmergencyContact> {
        var mContact = EmergencyContact()
        val mContactList: ArrayList<EmergencyContact>
        // With no existing contacts the result holds one new contact, which stays blank if
        // updatedContactInfo is null.
        if (contacts == null || contacts.isEmpty()) {
            if (updatedContactInfo != null) {
                mContact = EmergencyContact()
                mContact.contactId = updatedContactInfo.id
                mContact.lastName = updatedContactInfo.lastName
                mContact.firstName = updatedContactInfo.firstName
                mContact.phones = updatedContactInfo.phones
                mContact.email = updatedContactInfo.email
                mContact.relationship = updatedContactInfo.relationship
            }
            mContactList = ArrayList()
            mContactList.add(mContact)
        } else {
            // The copy is shallow, so the first contact edited below is the same object that the
            // caller's list holds.
            mContactList = ArrayList(contacts)
            mContact = mContactList[0]
            if (updatedContactInfo != null) {
                mContact.contactId = updatedContactInfo.id
                mContact.lastName = updatedContactInfo.lastName
                mContact.firstName = updatedContactInfo.firstName
                mContact.phones = updatedContactInfo.phones
                mContact.email = updatedContactInfo.email
                mContact.relationship = updatedContactInfo.relationship
            }
        }
        return mContactList
    }
}
