/*
 * Holds a width and a height as doubles and parcels them in that order.
 */
package com.teltara.bluelink.model.cc.headunit

import android.os.Parcel
import android.os.Parcelable

class Image(var width: Double = 0.0, var height: Double = 0.0) : Parcelable {

    /**
     * Both values are non-null primitives, so no presence flags are needed; the reader must take
     * them as width then height, or the two would swap.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(width)
        parcel.writeDouble(height)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Image> {
        override fun createFromParcel(parcel: Parcel): Image {
            return Image(
                    parcel.readDouble(),
                    parcel.readDouble())
        }

        override fun newArray(size: Int): Array<Image?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Image> = Creator()
    }
}
