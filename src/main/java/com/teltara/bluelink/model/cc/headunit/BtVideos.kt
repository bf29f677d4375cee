/*
 * Carries a single optional Sys through a Parcel. A 1 marker followed by the Sys data means
 * present, and a lone 0 means null; createFromParcel reverses this.
 */
package com.teltara.bluelink.model.cc.headunit

import android.os.Parcel
import android.os.Parcelable

class BtVideos: Parcelable {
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

    companion object CREATOR : Parcelable.Creator<BtVideos> {
        override fun createFromParcel(parcel: Parcel): BtVideos {
            var sys: Sys? = null
            if (parcel.readInt() != 0) sys = Sys.CREATOR.createFromParcel(parcel)
            // Starts from the empty constructor and sets sys afterwards, so sys stays null when
            // the marker was 0.
            return BtVideos().apply { this.sys = sys }
        }

        override fun newArray(size: Int): Array<BtVideos?> {
            return arrayOfNulls(size)
        }
    }
}
