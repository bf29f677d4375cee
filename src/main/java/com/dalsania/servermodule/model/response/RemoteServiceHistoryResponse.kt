/*
 * Wraps an optional list of RemoteServiceHistory entries and parcels it. Each entry writes itself
 * and is read back through RemoteServiceHistory.CREATOR. writeToParcel writes 0 for a null list,
 * and 1 with the count for a present one. The Parcel constructor can therefore tell null from
 * empty, and both round-trip as they were.
 */
package com.dalsania.servermodule.model.response

import android.os.Parcel
import android.os.Parcelable
import com.dalsania.servermodule.model.RemoteServiceHistory

class RemoteServiceHistoryResponse(var list: ArrayList<RemoteServiceHistory>? = null) : Parcelable {
    // A presence flag comes first, then the size and the items
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            val items = ArrayList<RemoteServiceHistory>(size)
            repeat(size) { items.add(RemoteServiceHistory.CREATOR.createFromParcel(parcel) as RemoteServiceHistory) }
            items
        } else null
    ) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copying the property to a local lets Kotlin smart-cast it after the null check, since a
        // var property cannot be smart-cast.
        val items = list
        if (items != null) {
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            for (history in items) {
                history.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RemoteServiceHistoryResponse> {
        override fun createFromParcel(parcel: Parcel): RemoteServiceHistoryResponse {
            return RemoteServiceHistoryResponse(parcel)
        }

        override fun newArray(size: Int): Array<RemoteServiceHistoryResponse?> {
            return arrayOfNulls(size)
        }
    }
}
