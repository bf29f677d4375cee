/*
 * Parcelable pair of a rating and an optional type string, written and read as a double followed
 * by a string.
 */
package com.teltara.bluelink.model.map

import android.os.Parcel
import android.os.Parcelable

class Aspect(
    var rating: Double = 0.0,
    var type: String? = null
) : Parcelable {
    
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Aspect> {
            override fun createFromParcel(source: Parcel): Aspect {
                return Aspect(
                    rating = source.readDouble(),
                    type = source.readString()
                )
            }

            override fun newArray(size: Int): Array<Aspect?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The field order here must match createFromParcel; swapping the two calls would make the
     * reader take string bytes as the double.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(rating)
        dest.writeString(type)
    }
}
