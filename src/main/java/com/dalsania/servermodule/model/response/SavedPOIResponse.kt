/*
 * Holds an optional list of SavedPOIItem records and moves it through an Android Parcel. The
 * layout is a presence int, the item count, then each item's own encoding in list order.
 * createFromParcel mirrors that sequence to rebuild the list.
 */
package com.dalsania.servermodule.model.response

import android.os.Parcel
import android.os.Parcelable
import com.dalsania.servermodule.model.SavedPOIItem

class SavedPOIResponse (
    var poiDetails: ArrayList<SavedPOIItem>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (poiDetails != null) {
            parcel.writeInt(1)
            // The size is written before the items, so a list of 4 writes 1, 4, then four items.
            parcel.writeInt(poiDetails?.size!!)
            poiDetails?.forEach { temp ->
                temp.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SavedPOIResponse> {
        override fun createFromParcel(parcel: Parcel): SavedPOIResponse {
            var tempData: ArrayList<SavedPOIItem>? = null
            // A 0 means poiDetails was null, and the result keeps it null. A size of 0 instead
            // gives an empty list.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                tempData = ArrayList()
                for (temp in 1..size) {
                    tempData.add(SavedPOIItem.createFromParcel(parcel))
                }
            }
            return SavedPOIResponse(tempData)
        }

        override fun newArray(size: Int): Array<SavedPOIResponse?> {
            return arrayOfNulls(size)
        }
    }
}
