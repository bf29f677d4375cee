/*
 * Bundles an optional User, an optional EmergencyContact list and two update flags for transfer
 * through an Android Parcel. writeToParcel writes a presence flag and the user, then a presence
 * flag, size and contacts, then the two booleans as 1 or 0. The Parcel constructor must read the
 * same sequence, because any mismatch shifts every later read.
 */
package com.dalsania.servermodule.model.request

import android.os.Parcel
import android.os.Parcelable
import com.dalsania.servermodule.model.EmergencyContact
import com.dalsania.servermodule.model.User

class UpdateUserRequest(
    var userInfo: User? = null,
    var emergencyContacts: ArrayList<EmergencyContact>? = null,
    var updateEmergenyContact: Boolean = false,
    var updateBilling : Boolean  = false
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) User.CREATOR.createFromParcel(parcel) else null,
        parcel.takeIf { it.readInt() != 0 }?.let {
            ArrayList<EmergencyContact>().also { contact ->
            var count = parcel.readInt()
            while (count != 0) {
                contact.add(EmergencyContact.CREATOR.createFromParcel(parcel))
                count--
            }
        } },
        parcel.readInt() != 0,
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        userInfo?.let  {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        emergencyContacts?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { item ->
                item.writeToParcel(parcel, 0)
            }
        } ?: parcel.writeInt(0)
        // The booleans travel as ints, and any nonzero value reads back as true.
        parcel.writeInt(if(updateEmergenyContact) 1 else 0)
        parcel.writeInt(if(updateBilling) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpdateUserRequest> {
        override fun createFromParcel(parcel: Parcel): UpdateUserRequest {
            return UpdateUserRequest(parcel)
        }

        override fun newArray(size: Int): Array<UpdateUserRequest?> {
            return arrayOfNulls(size)
        }
    }
}
