/*
 * Represents a phone number with its type and two integer positions, order and ordinal, and
 * serializes it as a Parcelable. The strings go first. Each Int? follows as a presence marker,
 * with the value written only when it is present.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

public class Phone(
    var number: String? = "",
    var type: String? = null,
    var order: Int? = 0,
    var ordinal: Int? = 0
) : Parcelable {

    protected constructor(`in`: Parcel) : this() {
        number = `in`.readString()
        type = `in`.readString()
        // A marker of 0 means order was null when written, and no value follows. For example,
        // order = 3 is written as 1, 3 and read back as 3, while null is written as 0 and read
        // back as null, not as the default 0.
        order = if (`in`.readInt() != 0) {
            `in`.readInt()
        } else {
            null
        }
        ordinal = if (`in`.readInt() != 0) {
            `in`.readInt()
        } else {
            null
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(number)
        dest.writeString(type)
        if (order != null) {
            dest.writeInt(1)
            dest.writeInt(order!!)
        } else {
            dest.writeInt(0)
        }
        if (ordinal != null) {
            dest.writeInt(1)
            dest.writeInt(ordinal!!)
        } else {
            dest.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Phone> = object : Parcelable.Creator<Phone> {
            override fun createFromParcel(`in`: Parcel): Phone {
                return Phone(`in`)
            }

            override fun newArray(size: Int): Array<Phone?> {
                return arrayOfNulls(size)
            }
        }
    }
}
