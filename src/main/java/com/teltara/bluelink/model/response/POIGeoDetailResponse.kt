/*
 * Carries an optional list of PoiDetailResult and moves it through an Android Parcel. The list is
 * written as a presence flag, then an element count, then each element's own fields in list order,
 * and it is read back in that same order.
 */
package com.teltara.bluelink.model.response

import android.os.Parcel
import android.os.Parcelable

import com.teltara.bluelink.model.map.PoiDetailResult

import java.util.ArrayList

class POIGeoDetailResponse (
    var results: ArrayList<PoiDetailResult>? = null
) :Parcelable{
    companion object CREATOR : Parcelable.Creator<POIGeoDetailResponse> {
        override fun createFromParcel(parcel: Parcel): POIGeoDetailResponse {
            return POIGeoDetailResponse(
                if(parcel.readInt() == 0) null else ArrayList<PoiDetailResult>().apply {
                    // Counts down from the written size. For example, a size of 3 reads three
                    // results, and a size of 0 gives an empty list that is not null.
                    var int = parcel.readInt()
                    while (int != 0) {
                        int--
                        add(PoiDetailResult.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<POIGeoDetailResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list writes only the 0 flag, so it comes back as null, not as an empty list.
        if(results != null) {
            parcel.writeInt(1)
            parcel.writeInt(results!!.size)
            results?.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else
            parcel.writeInt(0)
    }
}
