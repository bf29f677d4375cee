/*
 * Parcelable pair of an integer unit and a string value, which default to 1 and "72" when built
 * without arguments.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class AEUnit(): Parcelable {
    constructor(intUnit: Int? = 1, value: String? = "72") : this() {
        this.unit = intUnit
        this.value = value
    }

    var unit:Int? = 1
    var value:String? = "72"

    companion object CREATOR : Parcelable.Creator<AEUnit> {
        override fun createFromParcel(parcel: Parcel): AEUnit {
            return AEUnit(
                intUnit = if (parcel.readInt() != 0) parcel.readInt() else null,
                value = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AEUnit?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes a 1/0 presence int, then the unit when present, then value; createFromParcel reads
     * them in this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (unit != null) {
            dest.writeInt(1)
            dest.writeInt(unit ?: 0)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(value)
    }


}
