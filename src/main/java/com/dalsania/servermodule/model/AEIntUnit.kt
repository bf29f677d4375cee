/*
 * Pairs a nullable Int unit with a nullable Int value, both 0 by default, and moves them through a
 * Parcel as marker/value pairs; AERangeByFuel uses it for each of its three ranges.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class AEIntUnit @JvmOverloads constructor(
    var unit: Int? = 0,
    var value: Int? = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (unit != null) {
            parcel.writeInt(1)
            parcel.writeInt(unit!!)
        } else {
            parcel.writeInt(0)
        }
        if (value != null) {
            parcel.writeInt(1)
            parcel.writeInt(value!!)
        } else {
            parcel.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<AEIntUnit> {
        override fun createFromParcel(parcel: Parcel): AEIntUnit {
            // For unit null and value 5 the parcel holds 0, 1, 5: the first 0 yields null without
            // reading a value, then 1 leads to reading 5.
            return AEIntUnit(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<AEIntUnit?> {
            return arrayOfNulls<AEIntUnit>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEIntUnit> = Creator()
    }
}
