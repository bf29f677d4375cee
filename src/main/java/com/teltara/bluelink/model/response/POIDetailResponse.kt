/*
 * Wraps an optional PoiDetailResult and a status string, and moves them through an Android Parcel.
 * writeToParcel and createFromParcel must agree on the same order: a 1/0 presence flag, then the
 * result's own fields when the flag is 1, then the status.
 */
package com.teltara.bluelink.model.response

import android.os.Parcel
import android.os.Parcelable

import com.teltara.bluelink.model.map.PoiDetailResult

class POIDetailResponse (
    var result: PoiDetailResult? = null,
    var status: String? = null
) :Parcelable {
    companion object CREATOR : Parcelable.Creator<POIDetailResponse> {
        override fun createFromParcel(parcel: Parcel): POIDetailResponse {
            return POIDetailResponse(
                if(parcel.readInt() == 0) null else PoiDetailResult.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<POIDetailResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag lets the reader skip PoiDetailResult's creator when the result was null.
        if(result != null) {
            parcel.writeInt(1)
            result?.writeToParcel(parcel, 0)
        } else
            parcel.writeInt(0)

        parcel.writeString(status)
    }
}
