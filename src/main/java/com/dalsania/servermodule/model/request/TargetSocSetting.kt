/*
 * Wraps an optional list of TargetSOCItem so it can travel through an Android Parcel.
 * writeToParcel writes a 1 or 0 presence flag, then, when the list is present, its size and each
 * item in order. The Parcel constructor reads back that same sequence, so the two methods must
 * stay in step.
 */
package com.dalsania.servermodule.model.request

import android.os.Parcel
import android.os.Parcelable
import com.dalsania.servermodule.model.TargetSOCItem

class TargetSocSetting(
    var targetSOClist : ArrayList<TargetSOCItem>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let {
            ArrayList<TargetSOCItem>().also { targetSOCItems ->
                var count = parcel.readInt()
                // Counts down from the stored size, so a size of 2 reads exactly two items and a
                // size of 0 gives an empty list rather than null.
                while (count != 0) {
                    targetSOCItems.add(TargetSOCItem.CREATOR.createFromParcel(parcel))
                    count--
                }
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        targetSOClist?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach{ item ->
                item.writeToParcel(parcel, 0)
            }
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TargetSocSetting> {
        override fun createFromParcel(parcel: Parcel): TargetSocSetting {
            return TargetSocSetting(parcel)
        }

        override fun newArray(size: Int): Array<TargetSocSetting?> {
            return arrayOfNulls(size)
        }
    }
}
