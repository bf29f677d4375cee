/*
 * Wraps an optional Sys value so it can cross Android Parcel boundaries, writing a presence flag
 * before any nested data and reading both back in the same order.
 */
package com.teltara.bluelink.model.cc.headunit

import android.os.Parcel
import android.os.Parcelable

class WarInfo(
    var sys: Sys? = null
) : Parcelable {
    override fun describeContents(): Int {
       return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (sys != null) {
            // The int flag must come before the nested data, because createFromParcel reads it
            // first to decide whether any Sys data follows.
            out.writeInt(1)
            sys!!.writeToParcel(out, 0)
        } else {
            out.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<WarInfo> {
        override fun createFromParcel(input: Parcel): WarInfo {
            val sys: Sys? =
                if (input.readInt() != 0)
                    Sys.CREATOR.createFromParcel(input)
                else null

            return WarInfo(sys)
        }

        override fun newArray(size: Int): Array<WarInfo?> {
            return arrayOfNulls(size)
        }
    }
}
