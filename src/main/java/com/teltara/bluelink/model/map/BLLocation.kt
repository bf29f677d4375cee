/*
 * A latitude, longitude and optional time that travels through intents as a Parcelable.
 * writeToParcel and CREATOR must read and write the same fields in the same order, and defaults
 * make a point at 0, 0 with no time.
 */
package com.teltara.bluelink.model.map

import android.os.Parcel
import android.os.Parcelable

/**
 * A point on the map (POI geometry, the phone's last fix, the car-finder position); time is the
 * display time of a car-finder fix. Stored per VIN through Hawk and passed in intents.
 */
class BLLocation(
    var lat: Double = 0.0,
    var lng: Double = 0.0,
    var time: String? = null
) : Parcelable {

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is how Android finds a Parcelable's
         * creator.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<BLLocation> {
            // Reads lat, lng, then time, the order writeToParcel writes them; a null time comes
            // back null.
            override fun createFromParcel(source: Parcel): BLLocation {
                return BLLocation(
                    lat = source.readDouble(),
                    lng = source.readDouble(),
                    time = source.readString()
                )
            }

            override fun newArray(size: Int): Array<BLLocation?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(lat)
        dest.writeDouble(lng)
        dest.writeString(time)
    }
}
