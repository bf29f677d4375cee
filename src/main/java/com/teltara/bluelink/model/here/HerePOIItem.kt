/*
 * Holds one place from a search result: distance, average rating, title, vicinity text, href, id,
 * a coordinate array and optional opening hours. It writes two doubles, four strings, the array,
 * then a presence int and the HereOpenHour data, and CREATOR reads them back in that order.
 * getVicinity returns the vicinity with "<br/>" tags turned into spaces.
 */
package com.teltara.bluelink.model.here

import android.os.Parcel
import android.os.Parcelable

class HerePOIItem(
    var distance: Double = 0.0,
    var averageRating: Double = 0.0,
    var title: String? = null,
    private var vicinity: String? = null,
    var href: String? = null,
    var id: String? = null,
    var position: DoubleArray,
    var openingHours: HereOpenHour? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(distance)
        dest.writeDouble(averageRating)
        dest.writeString(title)
        // vicinity is written raw, so "<br/>" tags remain in the parcel unless getVicinity ran
        // first.
        dest.writeString(vicinity)
        dest.writeString(href)
        dest.writeString(id)
        // position is non-nullable, so a real array is always written, which is what the !! on the
        // read side depends on.
        dest.writeDoubleArray(position)
        if (openingHours != null) {
            dest.writeInt(1)
            openingHours!!.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HerePOIItem> {
            override fun createFromParcel(parcel: Parcel): HerePOIItem {
                return HerePOIItem(
                    distance = parcel.readDouble(),
                    averageRating = parcel.readDouble(),
                    title = parcel.readString(),
                    vicinity = parcel.readString(),
                    href = parcel.readString(),
                    id = parcel.readString(),
                    position = parcel.createDoubleArray()!!,
                    openingHours = if (parcel.readInt() != 0) HereOpenHour.CREATOR.createFromParcel(parcel) else null
                )
            }

            override fun newArray(size: Int): Array<HerePOIItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Line breaks are replaced in the stored value as well
    fun getVicinity(): String? {
        vicinity = vicinity?.replace("<br/>", " ")
        return vicinity
    }

    fun setVicinity(vicinity: String?) {
        this.vicinity = vicinity
    }
}
