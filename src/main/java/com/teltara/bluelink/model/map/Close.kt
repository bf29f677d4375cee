/*
 * Parcelable holder for an int day and an optional time string, written and read in that order.
 */
package com.teltara.bluelink.model.map

import android.os.Parcel
import android.os.Parcelable

class Close(
    var day: Int = 0,
    var time: String? = null
) : Parcelable {
    
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Close> {
            override fun createFromParcel(source: Parcel): Close {
                return Close(
                    day = source.readInt(),
                    time = source.readString()
                )
            }

            override fun newArray(size: Int): Array<Close?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Changing this order breaks Period, which reads a Close inline inside its own data.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(day)
        dest.writeString(time)
    }
}
