/*
 * Flattens a list of AddressDetail objects into a Parcel as an Int count followed by one
 * parcelable per element. CREATOR rebuilds the list by reading that count first and then exactly
 * that many parcelables, so both methods must keep this layout.
 */
package com.teltara.bluelink.kotlin.model.entity.profile.contact

import android.os.Parcel
import android.os.Parcelable

import com.dalsania.servermodule.model.AddressDetail

class ContactAddressItem(var address: ArrayList<AddressDetail>) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(address.size)
        for (item in address) {
            parcel.writeParcelable(item, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContactAddressItem> {
        override fun createFromParcel(parcel: Parcel): ContactAddressItem {
            var size = parcel.readInt()
            val addresses = ArrayList<AddressDetail>(size)
            // Counts the stored size down to zero. A written size of 2 reads two addresses and
            // then stops, and a size of 0 returns an empty list without reading any further.
            while (size != 0) {
                // This class's loader is passed so the Parcel can find AddressDetail's creator.
                val addressDetail = parcel.readParcelable<AddressDetail>(ContactAddressItem::class.java.classLoader)
                addresses.add(addressDetail)
                size--
            }
            return ContactAddressItem(addresses)
        }

        override fun newArray(size: Int): Array<ContactAddressItem?> {
            return arrayOfNulls(size)
        }
    }
}
