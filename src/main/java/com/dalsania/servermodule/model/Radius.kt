/*
 * Carries a distance and its unit through a Parcel. writeToParcel and CREATOR.createFromParcel
 * must keep the same field order, the float first and then the string.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class Radius(
    var distance: Float = 0f,
    var unit: String? = ""
):
    Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(distance)
        // Parcel strings can hold null, so a null unit is written without a flag and comes back as
        // null.
        parcel.writeString(unit)
    }

    companion object CREATOR : Parcelable.Creator<Radius> {

        override fun createFromParcel(parcel: Parcel): Radius {
            return Radius(parcel.readFloat(),parcel.readString())
        }

        override fun newArray(size: Int): Array<Radius?> {
            return arrayOfNulls(size)
        }
    }
}
