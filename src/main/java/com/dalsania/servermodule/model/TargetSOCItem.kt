/*
 * Holds a plug type, a target charge level and a minimum, and parcels them. Only minimums assigned
 * later lift the target; construction and unparceling do not.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class TargetSOCItem @JvmOverloads constructor(
    var plugType: Int = 0,
    var targetSOClevel: Int? = null,
    minSOCLevel: Int = 0
) : Parcelable {
    // Raising the minimum pulls a lower (or missing) target level up to it
    @Transient
    var minSOCLevel = minSOCLevel
        set(value) {
            field = value
            // Null counts as 0. A minimum of 20 fills a missing target with 20, a target of 40
            // becomes 60 under a minimum of 60, and a minimum of 0 keeps null.
            if (targetSOClevel ?: 0 < value) {
                targetSOClevel = value
            }
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(plugType)
        if (targetSOClevel != null) {
            // The 1/0 flag tells createFromParcel whether a value follows, so a null target comes
            // back null.
            dest.writeInt(1)
            dest.writeInt(targetSOClevel!!)
        } else {
            dest.writeInt(0)
        }
        dest.writeInt(minSOCLevel)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TargetSOCItem> {
            override fun createFromParcel(parcel: Parcel): TargetSOCItem =
                TargetSOCItem(
                    parcel.readInt(),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readInt()
                )

            override fun newArray(size: Int): Array<TargetSOCItem?> =
                arrayOfNulls(size)
        }
    }
}
