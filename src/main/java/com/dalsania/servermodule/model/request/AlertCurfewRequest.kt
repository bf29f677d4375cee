/*
 * Bundles an action string with an optional list of CurfewRequestItem entries for parcelling. The
 * list is written as a presence flag, then its size, then each item's own parcel layout. CREATOR
 * reads the flag and the size and rebuilds the items in order, so null and empty lists stay
 * distinct.
 */
package com.dalsania.servermodule.model.request

import android.os.Parcel
import android.os.Parcelable
import com.dalsania.servermodule.model.CurfewRequestItem

class AlertCurfewRequest(
    var actionType: String = "ENABLE", var curfewList: ArrayList<CurfewRequestItem>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // actionType is non-null, and createFromParcel asserts the string back with !!.
        parcel.writeString(actionType)
        if (curfewList != null) {
            parcel.writeInt(1)
            // An empty list writes 1 then 0, so it reads back as an empty list rather than null.
            parcel.writeInt(curfewList!!.size)
            curfewList!!.forEach { it.writeToParcel(parcel, 0) }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AlertCurfewRequest> {
        override fun createFromParcel(parcel: Parcel): AlertCurfewRequest {
            return AlertCurfewRequest(
                parcel.readString()!!,
                if (parcel.readInt() != 0) {
                    // The counter runs down to zero, so a size of 2 reads exactly two items, each
                    // consuming its own layout from the parcel.
                    var size = parcel.readInt()
                    val arrayList = ArrayList<CurfewRequestItem>(size)
                    while (size != 0) {
                        arrayList.add(CurfewRequestItem.CREATOR.createFromParcel(parcel))
                        size--
                    }
                    arrayList
                } else {
                    null
                }
            )
        }

        override fun newArray(size: Int): Array<AlertCurfewRequest?> {
            return arrayOfNulls(size)
        }
    }
}
