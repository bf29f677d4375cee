/*
 * Carries a latitude and longitude pair as doubles through a Parcel; both start at 0.0 with the
 * no-arg constructor, so an unset location looks the same as the point 0,0.
 */
package com.dalsania.servermodule.model.response.profilesetting

import android.os.Parcel
import android.os.Parcelable

class LocationBean : Parcelable {

    var lat: Double = 0.toDouble()
    var lon: Double = 0.toDouble()

    constructor()

    constructor(lat: Double, lon: Double) {
        this.lat = lat
        this.lon = lon
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(lat)
        dest.writeDouble(lon)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LocationBean> = object : Parcelable.Creator<LocationBean> {
            override fun createFromParcel(`in`: Parcel): LocationBean {
                // Kotlin evaluates arguments left to right, so the first readDouble goes to lat
                // and the second to lon, matching the write order.
                return LocationBean(`in`.readDouble(), `in`.readDouble())
            }

            override fun newArray(size: Int): Array<LocationBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
