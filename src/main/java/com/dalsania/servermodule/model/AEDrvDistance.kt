/*
 * Carries a type code and an optional AERangeByFuel and moves them through a Parcel. Each field is
 * written as a 1/0 presence marker followed by its value. The Creator reads them back in the same
 * order and hands the nested range to AERangeByFuel.CREATOR.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class AEDrvDistance @JvmOverloads constructor(
    var type: Int? = 0,
    var rangeByFuel: AERangeByFuel? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (type != null) {
            parcel.writeInt(1)
            parcel.writeInt(type!!)
        } else {
            parcel.writeInt(0)
        }
        if (rangeByFuel != null) {
            parcel.writeInt(1)
            // The nested object writes its own fields straight after the marker, so
            // AERangeByFuel.CREATOR must consume exactly that data before anything later is read.
            rangeByFuel!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<AEDrvDistance> {
        override fun createFromParcel(parcel: Parcel): AEDrvDistance {
            return AEDrvDistance(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) AERangeByFuel.CREATOR.createFromParcel(parcel) as AERangeByFuel else null
            )
        }

        override fun newArray(size: Int): Array<AEDrvDistance?> {
            return arrayOfNulls<AEDrvDistance>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEDrvDistance> = Creator()
    }
}
