/*
 * Parcels one optional Sys as a presence flag followed, when the flag is 1, by the Sys fields;
 * Creator mirrors that layout.
 */
package com.teltara.bluelink.model.cc.headunit

import android.os.Parcel
import android.os.Parcelable

class HuImages(var sys: Sys? = null) : Parcelable {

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

    class Creator : Parcelable.Creator<HuImages> {
        override fun createFromParcel(parcel: Parcel): HuImages {
            // A nonzero flag means Sys data follows; zero yields a HuImages whose sys is null,
            // matching what writeToParcel emits for a null sys.
            return HuImages(if (parcel.readInt() != 0) Sys.CREATOR.createFromParcel(parcel) else null)
        }

        override fun newArray(size: Int): Array<HuImages?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HuImages> = Creator()
    }
}
