/*
 * Wraps one optional location from a geocoding result for parcelling. The location follows an int
 * marker that is 1 when present and 0 when null, and createFromParcel reads that marker first. Any
 * nonzero value makes it read a full HereGeoLocation, with its address and position, from the same
 * Parcel.
 */
package com.teltara.bluelink.model.here

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class HereGeoResult (
    @Expose
    @SerializedName("Location")
    var location: HereGeoLocation? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            if (location != null) {
                writeInt(1)
                location!!.writeToParcel(this, 0)
            } else {
                writeInt(0)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<HereGeoResult> {
        override fun createFromParcel(parcel: Parcel): HereGeoResult {
            return with(parcel) {
                HereGeoResult(
                    when(readInt()) {
                        0 -> null
                        else -> HereGeoLocation.createFromParcel(this@with)
                    }
                )
            }
        }

        override fun newArray(size: Int): Array<HereGeoResult?> = arrayOfNulls(size)
    }
}
