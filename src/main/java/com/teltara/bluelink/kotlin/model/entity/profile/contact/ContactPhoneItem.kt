/*
 * Carries a list of PhonesOptIn entries through a Parcel as a size prefix followed by each entry.
 * createFromParcel reads the prefix and then pulls that many entries back in their original order.
 */
package com.teltara.bluelink.kotlin.model.entity.profile.contact

import android.os.Parcel
import android.os.Parcelable

import com.dalsania.servermodule.model.PhonesOptIn

class ContactPhoneItem(var phones: ArrayList<PhonesOptIn>) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(phones.size)
        for (item in phones) {
            parcel.writeParcelable(item, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContactPhoneItem> {
        override fun createFromParcel(parcel: Parcel): ContactPhoneItem {
            var size = parcel.readInt()
            val phonesList = ArrayList<PhonesOptIn>(size)
            // Reads one phone entry per pass while decrementing size. For example, a prefix of 3
            // gives three reads, and a prefix of 0 skips the loop.
            while (size != 0) {
                // The class loader lets the Parcel resolve PhonesOptIn's creator when it
                // unmarshals.
                val phoneDetail = parcel.readParcelable<PhonesOptIn>(ContactPhoneItem::class.java.classLoader)
                phonesList.add(phoneDetail)
                size--
            }
            return ContactPhoneItem(phonesList)
        }

        override fun newArray(size: Int): Array<ContactPhoneItem?> {
            return arrayOfNulls(size)
        }
    }
}
