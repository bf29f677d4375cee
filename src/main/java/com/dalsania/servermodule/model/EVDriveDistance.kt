/*
 * Holds an optional integer type and an optional EVRangeByFuel, and parcels each behind a presence
 * marker. The nested EVRangeByFuel writes its own records inline, so this class's Creator hands
 * the same parcel to EVRangeByFuel.CREATOR at the matching position.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class EVDriveDistance(var type:Int? = 0, var rangeByFuel:EVRangeByFuel? = null):Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    /**
     * For type 3 and no range the parcel gets 1, 3, 0; for a null type it gets 0 followed directly
     * by the range marker.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (type != null) {
            parcel.writeInt(1)
            parcel.writeInt(type!!)
        } else {
            parcel.writeInt(0)
        }
        if (rangeByFuel != null) {
            parcel.writeInt(1)
            rangeByFuel?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

    }
    class Creator:Parcelable.Creator<EVDriveDistance> {
        override fun createFromParcel(parcel: Parcel): EVDriveDistance {
            return EVDriveDistance(
                if (parcel.readInt() != 0) {
                    parcel.readInt()
                } else {
                    null
                },
                if (parcel.readInt() != 0) ((EVRangeByFuel.CREATOR).createFromParcel(
                    parcel
                ))
                else null
            )
        }

        override fun newArray(size: Int): Array<EVDriveDistance?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EVDriveDistance> = Creator()
    }
}
