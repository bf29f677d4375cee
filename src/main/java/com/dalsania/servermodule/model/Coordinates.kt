/*
 * Holds a position with a required latitude and longitude, an optional float altitude and a
 * coordinate system name that defaults to "WGS84", and parcels them in that field order.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class Coordinates (
    var alt: Float? = 0.0f,
    var lat: Double = 0.0,
    var lon: Double = 0.0,
    var system: String? = "WGS84"
):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // alt is preceded by a presence flag (1 = present, 0 = null)
        val alt = this.alt
        if (alt != null) {
            parcel.writeInt(1)
            parcel.writeFloat(alt)
        } else {
            parcel.writeInt(0)
        }
        // lat and lon are non-null Doubles, so unlike alt they need no presence flag; system may
        // be null, and writeString carries that null.
        parcel.writeDouble(lat)
        parcel.writeDouble(lon)
        parcel.writeString(system)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Coordinates> {
        override fun createFromParcel(parcel: Parcel): Coordinates {
            return Coordinates(
                if (parcel.readInt() != 0) parcel.readFloat() else null,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Coordinates?> {
            return arrayOfNulls(size)
        }
    }
}
