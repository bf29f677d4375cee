/*
 * Pairs an optional Sys with optional Fields and parcels them in that order, each behind its own 1
 * or 0 presence flag.
 */
package com.teltara.bluelink.model.cc.headunit

import android.os.Parcel
import android.os.Parcelable

class Items(var sys: Sys? = null, var fields: Fields? = null) : Parcelable {

    /**
     * Example: with sys set and fields null, this writes 1, the Sys body, then 0; Creator reads 1,
     * rebuilds the Sys, reads 0 and leaves fields null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val sys = this.sys
        if (sys != null) {
            parcel.writeInt(1)
            sys.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        val fields = this.fields
        if (fields != null) {
            parcel.writeInt(1)
            fields.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Items> {
        override fun createFromParcel(parcel: Parcel): Items {
            // Kotlin evaluates arguments left to right, so the sys flag and its body are read
            // before the fields flag.
            return Items(
                    if (parcel.readInt() != 0) Sys.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) Fields.CREATOR.createFromParcel(parcel) as Fields else null)
        }

        override fun newArray(size: Int): Array<Items?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Items> = Creator()
    }
}
