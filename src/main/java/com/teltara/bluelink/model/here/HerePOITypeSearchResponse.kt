/*
 * Wraps an optional HerePOISearchResult for parceling. A leading int flag marks whether the nested
 * result follows, and its CREATOR reads the nested fields straight after that flag. A null result
 * takes one int.
 */
package com.teltara.bluelink.model.here

import android.os.Parcel
import android.os.Parcelable

class HerePOITypeSearchResponse(
    var results: HerePOISearchResult? = null
) : Parcelable {
    
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HerePOITypeSearchResponse> {
            override fun createFromParcel(source: Parcel): HerePOITypeSearchResponse {
                return HerePOITypeSearchResponse(
                    results = if (source.readInt() != 0) {
                        // The nested result reads from the current position, so this must directly
                        // follow the flag read.
                        HerePOISearchResult.CREATOR.createFromParcel(source)
                    } else null
                )
            }

            override fun newArray(size: Int): Array<HerePOITypeSearchResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (results != null) {
            dest.writeInt(1)
            // Flags of 0 are passed down whatever this call receives.
            results!!.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
    }
}
