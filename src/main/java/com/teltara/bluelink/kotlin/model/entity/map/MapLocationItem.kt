/*
 * Bundles an optional Location with two behaviour flags and makes them Parcelable. Fields are
 * written as the location followed by two ints, 1 for true and 0 for false, and CREATOR reads them
 * back in the same order, so any new field must be added to both sides at the same position.
 */
package com.teltara.bluelink.kotlin.model.entity.map

import android.location.Location
import android.os.Parcel
import android.os.Parcelable

data class MapLocationItem(
        var location: Location?,
        var moveWithAnim: Boolean = false,
        var isFirstTime: Boolean = false
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MapLocationItem> {

            override fun createFromParcel(parcel: Parcel) =
                    MapLocationItem(
                            parcel.readParcelable(MapLocationItem::class.java.classLoader),
                            parcel.readInt() != 0,
                            parcel.readInt() != 0
                    )

            override fun newArray(size: Int) = arrayOfNulls<MapLocationItem>(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeParcelable(location, flags)
        writeInt(if (moveWithAnim) 1 else 0)
        writeInt(if (isFirstTime) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
