/*
 * Parcels a single optional Sys, writing 1 and the Sys body when it is set and just 0 when it is
 * null.
 */
package com.teltara.bluelink.model.cc.headunit

import android.os.Parcel
import android.os.Parcelable

class IndGuide(var sys: Sys? = null) : Parcelable {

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

    class Creator : Parcelable.Creator<IndGuide> {
        override fun createFromParcel(parcel: Parcel): IndGuide {
            // The flag is read first and alone decides whether Sys.CREATOR is called, which keeps
            // the reader in step with the written layout.
            return IndGuide(if (parcel.readInt() != 0) Sys.CREATOR.createFromParcel(parcel) else null)
        }

        override fun newArray(size: Int): Array<IndGuide?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IndGuide> = Creator()
    }
}
