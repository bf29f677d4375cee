/*
 * Holds an air temperature as an integer unit code and a string value, and parcels them as a
 * flagged Int followed by a string.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class AirTemp(
    var unit: Int? = 0,

    var value: String? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a presence flag (1 = present, 0 = null)
        val unit = this.unit
        if (unit != null) {
            parcel.writeInt(1)
            parcel.writeInt(unit)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AirTemp> {
        override fun createFromParcel(parcel: Parcel): AirTemp {
            // The first readInt takes the presence flag written by writeToParcel, and the unit is
            // read only when that flag is non-zero, so a null unit comes back as null rather than
            // 0.
            return AirTemp(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AirTemp?> {
            return arrayOfNulls(size)
        }
    }
}
