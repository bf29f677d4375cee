/*
 * Holds a latitude and longitude pair and parcels it as two raw doubles, lat then lon, with no
 * null marker.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class POIChargeGeo(
    var lat: Double = 0.0,
    var lon: Double = 0.0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(lat)
        parcel.writeDouble(lon)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<POIChargeGeo> {
        override fun createFromParcel(parcel: Parcel): POIChargeGeo {
            // The arguments are evaluated left to right, so the first double read becomes lat.
            return POIChargeGeo(parcel.readDouble(), parcel.readDouble())
        }

        override fun newArray(size: Int): Array<POIChargeGeo?> {
            return arrayOfNulls(size)
        }
    }
}
