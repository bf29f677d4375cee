/*
 * Pairs an optional address with an optional display position from a geocoding result and parcels
 * both. Each nested object is preceded by its own int marker, and the address block is written in
 * full before the position marker. createFromParcel must therefore read marker, address, marker,
 * position in exactly that order to stay aligned.
 */
package com.teltara.bluelink.model.here

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class HereGeoLocation (
    @Expose
    @SerializedName("Address")
    var address: HereGeoAddress? = null,

    @Expose
    @SerializedName("DisplayPosition")
    var displayPosition: HereDisplayLocation? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            if (address != null) {
                writeInt(1)
                address!!.writeToParcel(this, 0)
            } else {
                writeInt(0)
            }

            // The second marker sits right after the address bytes, or right after the first
            // marker when address is null.
            if (displayPosition != null) {
                writeInt(1)
                displayPosition!!.writeToParcel(this, 0)
            } else {
                writeInt(0)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<HereGeoLocation> {
        override fun createFromParcel(parcel: Parcel): HereGeoLocation {
            return with(parcel) {
                HereGeoLocation(
                    when(readInt()) {
                        0 -> null
                        else -> HereGeoAddress.createFromParcel(this@with)
                    },
                    when(readInt()) {
                        0 -> null
                        else -> HereDisplayLocation.createFromParcel(this@with)
                    }
                )
            }
        }

        override fun newArray(size: Int): Array<HereGeoLocation?> = arrayOfNulls(size)
    }
}
