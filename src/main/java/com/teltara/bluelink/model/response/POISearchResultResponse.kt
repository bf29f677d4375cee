/*
 * Holds a page of place results with a next-page token and two coordinates, sortLat and sortLon,
 * and moves them through an Android Parcel. The fixed order is the token string, the list flag,
 * the count and elements, then the two doubles. Reading and writing must follow this order step
 * for step.
 */
package com.teltara.bluelink.model.response

import android.os.Parcel
import android.os.Parcelable

import com.teltara.bluelink.model.map.PoiDetailResult

import java.util.ArrayList

class POISearchResultResponse (
    var next_page_token : String? = null,
    var results: ArrayList<PoiDetailResult>? = null,
    var sortLat: Double = 0.0,
    var sortLon: Double = 0.0
) :Parcelable {
    companion object CREATOR : Parcelable.Creator<POISearchResultResponse> {
        /**
         * The doubles must be read last because the list before them has a variable length, and
         * any shift in order misreads every later value.
         */
        override fun createFromParcel(parcel: Parcel): POISearchResultResponse {
            return POISearchResultResponse(
                parcel.readString(),
                if(parcel.readInt() == 0) null else ArrayList<PoiDetailResult>().apply {
                    var int = parcel.readInt()
                    while (int != 0) {
                        int--
                        add(PoiDetailResult.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readDouble(),
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<POISearchResultResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(next_page_token)
        if(results != null) {
            parcel.writeInt(1)
            parcel.writeInt(results!!.size)
            results?.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else
            parcel.writeInt(0)
        // The coordinates default to 0.0, so a response built without them is parcelled and
        // restored as zero, not as missing.
        parcel.writeDouble(sortLat)
        parcel.writeDouble(sortLon)
    }
}
