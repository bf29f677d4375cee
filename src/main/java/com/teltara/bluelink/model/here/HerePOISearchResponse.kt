/*
 * Wraps a search result's list of HerePOIItem and moves it across a Parcel as a presence int, a
 * count and then each item in order, the same layout HereGeoView uses for its results.
 */
package com.teltara.bluelink.model.here

import android.os.Parcel
import android.os.Parcelable

class HerePOISearchResponse(
    var results: ArrayList<HerePOIItem>? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if(results != null){
            dest.writeInt(1)
            // Example: 3 items write 1, 3 and three item records; an empty list writes 1, 0 and
            // returns as an empty list, and null writes only 0.
            dest.writeInt(results!!.size)
            for (res in results!!) res.writeToParcel(dest, 0)
        }else{
            dest.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HerePOISearchResponse> {
            override fun createFromParcel(parcel: Parcel): HerePOISearchResponse {
                val list: java.util.ArrayList<HerePOIItem>? = if (parcel.readInt() != 0) {

                    val count = parcel.readInt()
                    val items = ArrayList<HerePOIItem>(count)
                    for (i in 0 until count) items.add(HerePOIItem.CREATOR.createFromParcel(parcel))
                    items
                } else {
                    null
                }
                return HerePOISearchResponse(list)
            }

            override fun newArray(size: Int): Array<HerePOISearchResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
