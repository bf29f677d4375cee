/*
 * Wraps one optional Sys and flattens it to a Parcel as a 1 or 0 marker, followed by the Sys
 * record only when the marker is 1. createFromParcel reads it back the same way.
 */
package com.teltara.bluelink.model.cc.headunit

import android.os.Parcel
import android.os.Parcelable

class BtVidCol: Parcelable{
    var sys: Sys? = null

    constructor()

    constructor(sys: Sys? = null) {
        this.sys = sys
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (this.sys != null) {
            parcel.writeInt(1)
            this.sys!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<BtVidCol> {
        override fun createFromParcel(parcel: Parcel): BtVidCol {
            var sys: Sys? = null
            if (parcel.readInt() != 0) sys = Sys.CREATOR.createFromParcel(parcel)
            // Built with the no-argument constructor and then assigned, so a 0 marker leaves sys
            // null.
            return BtVidCol().apply { this.sys = sys }
        }

        override fun newArray(size: Int): Array<BtVidCol?> {
            return arrayOfNulls(size)
        }
    }
}
