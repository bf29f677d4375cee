/*
 * Wraps one optional Sys for parceling. writeToParcel emits a presence flag and then the Sys body,
 * and Creator reads the flag before deciding whether to rebuild the Sys.
 */
package com.teltara.bluelink.model.cc.headunit

import android.os.Parcel
import android.os.Parcelable

class HeadUnits(var sys: Sys? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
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

    class Creator : Parcelable.Creator<HeadUnits> {
        override fun createFromParcel(parcel: Parcel): HeadUnits {
            return HeadUnits(if (parcel.readInt() != 0) Sys.CREATOR.createFromParcel(parcel) else null)
        }

        override fun newArray(size: Int): Array<HeadUnits?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HeadUnits> = Creator()
    }
}
