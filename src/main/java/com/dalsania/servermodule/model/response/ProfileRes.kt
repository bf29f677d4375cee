/*
 * Bundles a profile's address details, optional emergency contacts, enrolled vehicle details and
 * optional user, and parcels them as one record. Kotlin evaluates constructor arguments left to
 * right. The Parcel constructor therefore reads addresses, contacts, vehicles and user in that
 * order, matching writeToParcel field by field. Each nested object writes itself and is read back
 * through its own CREATOR.
 */
package com.dalsania.servermodule.model.response

import android.os.Parcel
import android.os.Parcelable
import com.dalsania.servermodule.model.AddressDetail
import com.dalsania.servermodule.model.EmergencyContact
import com.dalsania.servermodule.model.EnrolledVehicleDetail
import com.dalsania.servermodule.model.User

class ProfileRes(var addressDetails: Array<AddressDetail>,
                 var emergencyContacts: ArrayList<EmergencyContact>? = null,
                 var enrolledVehicleDetails: Array<EnrolledVehicleDetail>,
                 var user: User? = null) : Parcelable {
    // Arrays are written as size and items; the list and the user carry a presence flag first
    constructor(parcel: Parcel) : this(
        Array(parcel.readInt()) { AddressDetail.CREATOR.createFromParcel(parcel) as AddressDetail },
        if (parcel.readInt() != 0) {
            // A flag of 0 means null and no count follows, so the next int read is the vehicle
            // array size.
            val size = parcel.readInt()
            val list = ArrayList<EmergencyContact>(size)
            repeat(size) { list.add(EmergencyContact.CREATOR.createFromParcel(parcel) as EmergencyContact) }
            list
        } else null,
        Array(parcel.readInt()) { EnrolledVehicleDetail.CREATOR.createFromParcel(parcel) as EnrolledVehicleDetail },
        if (parcel.readInt() != 0) User.CREATOR.createFromParcel(parcel) as User else null) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The two arrays are non-null and get no presence flag. An empty array writes only the
        // count 0.
        parcel.writeInt(addressDetails.size)
        for (detail in addressDetails) {
            detail.writeToParcel(parcel, 0)
        }
        val contacts = emergencyContacts
        if (contacts != null) {
            parcel.writeInt(1)
            parcel.writeInt(contacts.size)
            for (contact in contacts) {
                contact.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(enrolledVehicleDetails.size)
        for (detail in enrolledVehicleDetails) {
            detail.writeToParcel(parcel, 0)
        }
        // Copying the property to a local lets the null check smart-cast it. The user is preceded
        // by 1 when present and by 0 when absent.
        val currentUser = user
        if (currentUser != null) {
            parcel.writeInt(1)
            currentUser.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProfileRes> {
        override fun createFromParcel(parcel: Parcel): ProfileRes {
            return ProfileRes(parcel)
        }

        override fun newArray(size: Int): Array<ProfileRes?> {
            return arrayOfNulls(size)
        }
    }
}
