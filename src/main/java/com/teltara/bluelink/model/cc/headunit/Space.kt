/*
 * Wraps an optional Sys, and Sys in turn holds an optional Space, so the two parcel each other
 * recursively.
 */
package com.teltara.bluelink.model.cc.headunit

import android.os.Parcel
import android.os.Parcelable

class Space(var sys: Sys? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val sys = this.sys
        // Example: a Space holding a Sys whose space is null writes 1, then the Sys fields, where
        // the space flag is 0; the recursion ends at the first null.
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

    class Creator : Parcelable.Creator<Space> {
        override fun createFromParcel(parcel: Parcel): Space {
            return Space(if (parcel.readInt() != 0) Sys.CREATOR.createFromParcel(parcel) else null)
        }

        override fun newArray(size: Int): Array<Space?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Space> = Creator()
    }
}
