/*
 * Parcelable holder for an error entry: a nullable title plus two ints, iconRes and bg, which the
 * parcel carries as plain ints in that order.
 */
package com.teltara.bluelink.model.vehiclestatus

import android.os.Parcel
import android.os.Parcelable

class VehicleErrorItem(
    var title: String? = null,
    var iconRes: Int = 0,
    var bg: Int = 0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(iconRes)
        parcel.writeInt(bg)
    }

    companion object CREATOR : Parcelable.Creator<VehicleErrorItem> {
        override fun createFromParcel(parcel: Parcel): VehicleErrorItem {
            // Reads in the exact order writeToParcel wrote: the string, then iconRes, then bg.
            // Kotlin evaluates arguments left to right, so swapping the two readInt calls would
            // swap the ints without any error.
            return VehicleErrorItem(parcel.readString(), parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<VehicleErrorItem?> {
            return arrayOfNulls(size)
        }
    }
}
