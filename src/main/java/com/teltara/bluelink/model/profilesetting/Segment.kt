/*
 * Holds one option of a segmented choice, with its value, its unit text and whether it is
 * selected, and writes it to and reads it from a Parcel.
 */
package com.teltara.bluelink.model.profilesetting

import android.os.Parcel
import android.os.Parcelable

/**
 * 分段选择类型中的每个单独项的数据结构类型
 */
class Segment(
    var value: String,
    var unitValue: String,
    var isChecked: Boolean
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
        dest.writeString(unitValue)
        // The flag is stored as 1 or 0 and read back as true for any nonzero value.
        dest.writeInt(if (isChecked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Segment> {
        override fun createFromParcel(parcel: Parcel): Segment {
            return Segment(parcel.readString(), parcel.readString(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<Segment?> {
            return arrayOfNulls(size)
        }
    }
}
