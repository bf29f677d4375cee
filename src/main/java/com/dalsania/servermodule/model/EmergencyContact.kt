/*
 * Holds one emergency contact's names, relationship, email and phone list, and copies them across
 * a Parcel. writeToParcel emits the six strings in declaration order, followed by the phones as a
 * presence flag, a count and each Phone's own fields. The private constructor at the end reads
 * them back in the same order.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class EmergencyContact(
    var contactId: String? = null,
    var id: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var relationship: String? = null,
    var email: String? = null,
    var phones: ArrayList<Phone>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contactId)
        parcel.writeString(id)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(relationship)
        parcel.writeString(email)
        // Null phones write only a 0 flag, while an empty list writes 1 and then size 0, so the
        // reader can tell the two apart.
        phones?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { t -> t.writeToParcel(parcel, 0) }
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EmergencyContact> {
        override fun createFromParcel(parcel: Parcel): EmergencyContact {
            return EmergencyContact(parcel)
        }

        override fun newArray(size: Int): Array<EmergencyContact?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else ArrayList<Phone>().apply {
            repeat(parcel.readInt()) {
                add(
                    Phone.CREATOR.createFromParcel(parcel)
                )
            }
        }

    )

}
