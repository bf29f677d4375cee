/*
 * Parcelable holder for an int offset and an optional string value, written and read in that
 * order.
 */
package com.teltara.bluelink.model.map

import android.os.Parcel
import android.os.Parcelable

class AutoCompleteTerm(
    var offset: Int = 0,
    var value: String? = null
) : Parcelable {
    
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AutoCompleteTerm> {
            override fun createFromParcel(source: Parcel): AutoCompleteTerm {
                return AutoCompleteTerm(
                    offset = source.readInt(),
                    value = source.readString()
                )
            }

            override fun newArray(size: Int): Array<AutoCompleteTerm?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The offset goes first, matching the read order in createFromParcel. A null value round-trips
     * as null through writeString and readString.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(offset)
        dest.writeString(value)
    }
}
