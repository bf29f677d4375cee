/*
 * Parcels one optional Sys with the same flag-then-body layout as the other single-Sys wrappers in
 * this package.
 */
package com.teltara.bluelink.model.cc.headunit

import android.os.Parcel
import android.os.Parcelable

class Qrg(var sys: Sys? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val sys = this.sys
        // The flag is written even for null, which lets Creator tell an absent Sys apart from one
        // whose fields are all empty.
        if (sys != null) {
            parcel.writeInt(1)
            sys.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Qrg> {
        override fun createFromParcel(parcel: Parcel): Qrg {
            return Qrg(if (parcel.readInt() != 0) Sys.CREATOR.createFromParcel(parcel) else null)
        }

        override fun newArray(size: Int): Array<Qrg?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Qrg> = Creator()
    }
}
