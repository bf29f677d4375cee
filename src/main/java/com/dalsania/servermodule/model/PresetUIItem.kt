/*
 * Describes one UI entry for a preset: a displayView int, the strings tem and temUnit, and a
 * nullable selection flag. All four are serialized as a Parcelable in a matching write and read
 * order.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

public class PresetUIItem(
    var displayView: Int,
    var tem: String? = null,
    var temUnit: String? = null,
    var isSelect: Boolean? = false,
) : Parcelable {
    /**
     * displayView has no default, so 0 is passed only to satisfy the primary constructor. The
     * parcel's first int then replaces it.
     */
    protected constructor(`in`: Parcel) : this(0) {
        displayView = `in`.readInt()
        tem = `in`.readString()
        temUnit = `in`.readString()
        // Two ints encode the three states of isSelect: 0 means null, 1 then 1 means true, and 1
        // then 0 means false.
        isSelect = if (`in`.readInt() != 0) {
            `in`.readInt() != 0
        } else {
            null
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(displayView)
        dest.writeString(tem)
        dest.writeString(temUnit)
        if (isSelect != null) {
            dest.writeInt(1)
            dest.writeInt(if (isSelect!!) 1 else 0)
        } else {
            dest.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PresetUIItem?> =
            object : Parcelable.Creator<PresetUIItem?> {
                override fun createFromParcel(`in`: Parcel): PresetUIItem? {
                    return PresetUIItem(`in`)
                }

                override fun newArray(size: Int): Array<PresetUIItem?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
