/*
 * Holds a numeric value paired with an int unit code and writes both to a Parcel in a fixed order,
 * int then double, which the private constructor reads back in that same order.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class EVUnit(
    var unit : Int = 0,
    var value : Double = 0.0
) : Parcelable {

    private constructor(parcel: Parcel) : this (
        parcel.readInt(),
        parcel.readDouble()
            	)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(unit)
        parcel.writeDouble(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EVUnit> {
        override fun createFromParcel(parcel: Parcel): EVUnit {
            return EVUnit(parcel)
        }

        override fun newArray(size: Int): Array<EVUnit?> {
            return arrayOfNulls(size)
        }
    }
}
