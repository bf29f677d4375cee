/*
 * Pairs a distance value with its unit, both kept as strings, and parcels them as two strings in
 * that order.
 */
package com.dalsania.servermodule.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
class ValetDistance : Parcelable {

    constructor(value: String?, unit: String?) {
        this.value = value
        this.unit = unit
    }
    constructor()

    var value: String? = null

    var unit: String? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
        dest.writeString(unit)
    }

    companion object CREATOR : Parcelable.Creator<ValetDistance> {
        /**
         * Argument order sets the read order: value is read first, then unit, exactly as written.
         */
        override fun createFromParcel(parcel: Parcel) = ValetDistance(parcel.readString(), parcel.readString())
        override fun newArray(size: Int): Array<ValetDistance?> = arrayOfNulls(size)
    }
}
