/*
 * Wraps an optional list of PhonesOptIn entries and parcels it as a presence flag, a count, and
 * then each entry written by its own writeToParcel. createFromParcel mirrors this by calling
 * PhonesOptIn.CREATOR once per counted entry.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class Contact(var phones: ArrayList<PhonesOptIn>? = null):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag (1 = present, 0 = null), then size and entries
        val phones = this.phones
        if (phones != null) {
            parcel.writeInt(1)
            parcel.writeInt(phones.size)
            for (phone in phones) {
                phone.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Contact> {
        override fun createFromParcel(parcel: Parcel): Contact {
            val phones: ArrayList<PhonesOptIn>?
            if (parcel.readInt() != 0) {
                var size = parcel.readInt()
                phones = ArrayList(size)
                // The loop reads exactly size entries, so a stored count of 2 makes two creator
                // calls; each call must take only its own entry's data for the next one to start
                // at the right position.
                while (size != 0) {
                    phones.add(PhonesOptIn.CREATOR.createFromParcel(parcel) as PhonesOptIn)
                    size--
                }
            } else {
                phones = null
            }
            return Contact(phones)
        }

        override fun newArray(size: Int): Array<Contact?> {
            return arrayOfNulls(size)
        }
    }
}
