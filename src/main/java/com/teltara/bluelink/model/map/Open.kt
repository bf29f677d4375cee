/*
 * Parcelable holder for an int day and an optional time string, written and read in that order.
 */
package com.teltara.bluelink.model.map

import android.os.Parcel
import android.os.Parcelable

class Open(
    var day: Int = 0,
    var time: String? = null
) : Parcelable {
    
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Open> {
            override fun createFromParcel(source: Parcel): Open {
                return Open(
                    day = source.readInt(),
                    time = source.readString()
                )
            }

            override fun newArray(size: Int): Array<Open?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The order matches createFromParcel, and Period depends on it when reading an Open inline.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(day)
        dest.writeString(time)
    }
}
