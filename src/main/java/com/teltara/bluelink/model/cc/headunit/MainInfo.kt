/*
 * Parcels one optional Sys behind a presence flag; writeToParcel and Creator must agree on that
 * single flag-then-body layout.
 */
package com.teltara.bluelink.model.cc.headunit

import android.os.Parcel
import android.os.Parcelable

class MainInfo(var sys: Sys? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The property is copied to a local so that the null check and the write use the same
        // value.
        val sys = this.sys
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

    class Creator : Parcelable.Creator<MainInfo> {
        override fun createFromParcel(parcel: Parcel): MainInfo {
            return MainInfo(if (parcel.readInt() != 0) Sys.CREATOR.createFromParcel(parcel) else null)
        }

        override fun newArray(size: Int): Array<MainInfo?> {
            // The platform uses this to size arrays of MainInfo before filling them; every slot
            // starts null.
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MainInfo> = Creator()
    }
}
