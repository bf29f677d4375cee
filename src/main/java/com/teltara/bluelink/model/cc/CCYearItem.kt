/*
 * Holds a year label with an integer resource and a selection flag. It is written to a Parcel as a
 * string and two ints, and createFromParcel reads them back in the same order.
 */
package com.teltara.bluelink.model.cc

import android.os.Parcel
import android.os.Parcelable

class CCYearItem: Parcelable {
    var year: String? = null
    var yearRes: Int = 0
    var isSelected: Boolean = false

    constructor()

    constructor(year: String? = null, yearRes: Int = 0, isSelected: Boolean = false) {
        this.year = year
        this.yearRes = yearRes
        this.isSelected = isSelected
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.year)
        parcel.writeInt(this.yearRes)
        parcel.writeInt(if (this.isSelected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<CCYearItem> {
        override fun createFromParcel(parcel: Parcel): CCYearItem {
            // Arguments are read left to right to match the write order, and the last int becomes
            // true when it is nonzero.
            return CCYearItem(parcel.readString(), parcel.readInt(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<CCYearItem?> {
            return arrayOfNulls(size)
        }
    }
}
