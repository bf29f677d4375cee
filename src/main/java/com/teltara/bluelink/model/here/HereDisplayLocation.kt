/*
 * Holds a latitude and longitude pair that Gson maps from the capitalized JSON keys, and parcels
 * them as two doubles. Both default to 0.0 when absent, so a missing position reads back as 0.0,
 * 0.0.
 */
package com.teltara.bluelink.model.here

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class HereDisplayLocation (
    @SerializedName("Latitude")
    var latitude: Double = 0.0,

    @SerializedName("Longitude")
    var longitude: Double = 0.0
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Latitude is written before longitude, which matches the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeDouble(latitude)
            writeDouble(longitude)
        }
    }

    companion object CREATOR : Parcelable.Creator<HereDisplayLocation> {
        override fun createFromParcel(parcel: Parcel): HereDisplayLocation {
            return with(parcel) {
                HereDisplayLocation(
                    readDouble(),
                    readDouble()
                )
            }
        }

        override fun newArray(size: Int): Array<HereDisplayLocation?> = arrayOfNulls(size)
    }}
