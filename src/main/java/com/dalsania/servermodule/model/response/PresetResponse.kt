/*
 * Wraps an optional list of PresettingItem and parcels it. Each item writes itself and is read
 * back through PresettingItem.CREATOR. The Parcel constructor and writeToParcel must keep the same
 * layout, because the reader has no field names to go by.
 */
package com.dalsania.servermodule.model.response

import android.os.Parcel
import android.os.Parcelable
import com.dalsania.servermodule.model.PresettingItem

class PresetResponse(var configList: ArrayList<PresettingItem>? = null) : Parcelable {
    // A presence flag comes first, then the size and the items
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            val list = ArrayList<PresettingItem>(size)
            // repeat runs size times, so a size of 0 reads no items and gives an empty list rather
            // than null.
            repeat(size) { list.add(PresettingItem.CREATOR.createFromParcel(parcel) as PresettingItem) }
            list
        } else null
    ) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val list = configList
        if (list != null) {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (item in list) {
                item.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PresetResponse> {
        override fun createFromParcel(parcel: Parcel): PresetResponse {
            return PresetResponse(parcel)
        }

        override fun newArray(size: Int): Array<PresetResponse?> {
            return arrayOfNulls(size)
        }
    }
}
