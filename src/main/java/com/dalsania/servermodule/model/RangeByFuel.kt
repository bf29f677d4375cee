/*
 * Bundles two optional EVUnit range values into a Parcelable. Each field is written as an int
 * presence flag, 1 or 0, and the EVUnit's own data follows only when the flag is 1.
 * createFromParcel reads each flag and delegates to EVUnit.createFromParcel, so both methods must
 * keep fcevModeRange before totalAvailableRange.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class RangeByFuel(
    var fcevModeRange: EVUnit? = null,
    var totalAvailableRange: EVUnit? = null
) :
    Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag lets a null field take one int instead of a full EVUnit, and it tells the
        // reader whether EVUnit data follows.
        if (fcevModeRange != null) {
            parcel.writeInt(1)
            fcevModeRange?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        if (totalAvailableRange != null) {
            parcel.writeInt(1)
            totalAvailableRange?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<RangeByFuel> {
        override fun createFromParcel(parcel: Parcel): RangeByFuel {
            return RangeByFuel(
                if (parcel.readInt() != 0) {
                    EVUnit.createFromParcel(parcel)
                } else {
                    null
                },
                if (parcel.readInt() != 0) {
                    EVUnit.createFromParcel(parcel)
                } else {
                    null
                }
            )
        }

        override fun newArray(size: Int): Array<RangeByFuel?> {
            return arrayOfNulls(size)
        }
    }
}
