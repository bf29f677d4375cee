/*
 * Pairs a DestinationInfo with a favourite flag and makes the pair Parcelable. writeToParcel
 * writes the flag as an int, 1 or 0, then the destination, and createFromParcel must read them
 * back in that same order.
 */
package com.teltara.bluelink.kotlin.model.entity.map

import android.os.Parcel
import android.os.Parcelable

import com.dalsania.servermodule.model.DestinationInfo

class MapFavoriteItem(var isFavor: Boolean = true, var destinationInfo: DestinationInfo) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isFavor) 1 else 0)
        parcel.writeParcelable(destinationInfo, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MapFavoriteItem> {

            override fun createFromParcel(parcel: Parcel) =
                    MapFavoriteItem(
                            parcel.readInt() != 0,
                            parcel.readParcelable(MapFavoriteItem::class.java.classLoader)!!
                    )

            override fun newArray(size: Int) = arrayOfNulls<MapFavoriteItem>(size)
        }
    }
}
