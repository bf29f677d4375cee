/*
 * Wraps the connected-care list of FeatureDetails so it can pass through a Parcel. It writes the
 * element count and then each FeatureDetails as a parcelable. createFromParcel mirrors this by
 * reading the count and then that many elements, so changing either side alone breaks
 * unparcelling.
 */
package com.teltara.bluelink.kotlin.model.entity.profile.editpermission

import android.os.Parcel
import android.os.Parcelable

import com.dalsania.servermodule.model.FeatureDetails

class ConnectedCareItem(var connectedCareList: ArrayList<FeatureDetails>) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(connectedCareList.size)
        for (item in connectedCareList) {
            parcel.writeParcelable(item, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConnectedCareItem> {
        override fun createFromParcel(parcel: Parcel): ConnectedCareItem {
            // The count comes first in the parcel, so it must be read before any element.
            var size = parcel.readInt()
            val connectedCare = ArrayList<FeatureDetails>(size)
            // Each pass reads one FeatureDetails and lowers size. A count of 4 ends after four
            // reads, and a count of 0 returns an empty list.
            while (size != 0) {
                val featureDetails = parcel.readParcelable<FeatureDetails>(ConnectedCareItem::class.java.classLoader)
                connectedCare.add(featureDetails)
                size--
            }
            return ConnectedCareItem(connectedCare)
        }

        override fun newArray(size: Int): Array<ConnectedCareItem?> {
            return arrayOfNulls(size)
        }
    }
}
