/*
 * Groups three optional EVUnit values and parcels them in the fixed order totalAvailableRange,
 * evModeRange, gasModeRange. Each is preceded by a marker of 1 or 0, and a present value is
 * written by EVUnit's own writeToParcel directly after its marker. The Creator therefore reads a
 * marker and calls EVUnit.CREATOR only when it is nonzero.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class EVRangeByFuel(var totalAvailableRange:EVUnit? = null,
                    var evModeRange:EVUnit? = null,
                    var gasModeRange:EVUnit? = null ):Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        if (totalAvailableRange != null) {
            parcel.writeInt(1)
            totalAvailableRange?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (evModeRange != null) {
            parcel.writeInt(1)
            evModeRange?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (gasModeRange != null) {
            parcel.writeInt(1)
            gasModeRange?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

    }
    class Creator:Parcelable.Creator<EVRangeByFuel> {
        override fun createFromParcel(parcel: Parcel): EVRangeByFuel {
            // These three reads must stay in this order; a null evModeRange leaves just a 0
            // between the other two records, and reading it as a record would misalign
            // gasModeRange.
            val totalAvailableRange = if (parcel.readInt() != 0) ((EVUnit.CREATOR).createFromParcel(parcel)) else null
            val evModeRange = if (parcel.readInt() != 0) ((EVUnit.CREATOR).createFromParcel(parcel)) else null
            val gasModeRange = if (parcel.readInt() != 0) ((EVUnit.CREATOR).createFromParcel(parcel)) else null
            return EVRangeByFuel(totalAvailableRange, evModeRange, gasModeRange)
        }

        override fun newArray(size: Int): Array<EVRangeByFuel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EVRangeByFuel> = Creator()
    }
}
