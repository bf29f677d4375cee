/*
 * Top-level wrapper around the geocoding response, which Gson maps from the "Response" key.
 * Parcelling writes an int marker and then, when present, the whole nested response along with
 * everything its nested objects write. One call to writeToParcel therefore covers the full
 * structure, and createFromParcel rebuilds it in the same order.
 */
package com.teltara.bluelink.model.here

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class HereGeoTotalResponse (
    @Expose
    @SerializedName("Response")
    var response: HereGeoResponse? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            if (response != null) {
                writeInt(1)
                response!!.writeToParcel(this, 0)
            } else {
                writeInt(0)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<HereGeoTotalResponse> {
        override fun createFromParcel(parcel: Parcel): HereGeoTotalResponse {
            return with(parcel) {
                HereGeoTotalResponse(
                    when(readInt()) {
                        0 -> null
                        else -> HereGeoResponse.createFromParcel(this@with)
                    }
                )
            }
        }

        override fun newArray(size: Int): Array<HereGeoTotalResponse?> = arrayOfNulls(size)
    }
}
