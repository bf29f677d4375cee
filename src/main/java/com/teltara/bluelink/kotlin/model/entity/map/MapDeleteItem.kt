/*
 * Wraps a single list position so it can travel in a Parcel; writeToParcel and CREATOR must agree
 * on writing and reading exactly one int.
 */
package com.teltara.bluelink.kotlin.model.entity.map

import android.os.Parcel
import android.os.Parcelable

data class MapDeleteItem(var position: Int) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MapDeleteItem> {

            override fun createFromParcel(parcel: Parcel) =
                    MapDeleteItem(
                            parcel.readInt()
                    )

            override fun newArray(size: Int) = arrayOfNulls<MapDeleteItem>(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(position)
    }

    /**
     * No file descriptors are written, so the contents flags are zero.
     */
    override fun describeContents(): Int {
        return 0
    }
}
