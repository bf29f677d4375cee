/*
 * Holds a position as latitude, longitude, an integer type and a float altitude, all nullable, and
 * parcels each one as a presence flag followed by its value. The defaults are zeros, so only an
 * explicit null writes a lone 0 flag.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class Coord(
    var lat: Double? = 0.0,
    var lon: Double? = 0.0,
    var type: Int? = 0,
    var alt: Float?= 0.0f
) : Parcelable {

    /**
     * The four fields are written in declaration order, and that order is what createFromParcel
     * depends on.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a presence flag (1 = present, 0 = null)
        val lat = this.lat
        if (lat != null) {
            parcel.writeInt(1)
            parcel.writeDouble(lat)
        } else {
            parcel.writeInt(0)
        }
        val lon = this.lon
        if (lon != null) {
            parcel.writeInt(1)
            parcel.writeDouble(lon)
        } else {
            parcel.writeInt(0)
        }
        val type = this.type
        if (type != null) {
            parcel.writeInt(1)
            parcel.writeInt(type)
        } else {
            parcel.writeInt(0)
        }
        val alt = this.alt
        if (alt != null) {
            parcel.writeInt(1)
            parcel.writeFloat(alt)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Coord> {
        override fun createFromParcel(parcel: Parcel): Coord {
            // Kotlin evaluates arguments left to right, so the flag and value pairs are read in
            // the order writeToParcel wrote lat, lon, type and alt; a null field takes only its
            // flag from the parcel.
            return Coord(
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readFloat() else null
            )
        }

        override fun newArray(size: Int): Array<Coord?> {
            return arrayOfNulls(size)
        }
    }
}
