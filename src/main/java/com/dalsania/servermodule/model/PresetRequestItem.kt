/*
 * Wraps a list of PresettingItem changes so it can be sent as a Parcelable. The list is written as
 * a presence marker, then a size, then each item's own parcel data. The Parcel constructor
 * rebuilds it through PresettingItem.CREATOR in the same sequence.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

public class PresetRequestItem(
    var changeList: ArrayList<PresettingItem>? = null
) : Parcelable {
    protected constructor(`in`: Parcel) : this() {
        // A marker of 0 leaves changeList null, which keeps null distinct from an empty list. For
        // a two-item list, the size read is 2 and createFromParcel runs twice, each call consuming
        // exactly what one PresettingItem wrote.
        if (`in`.readInt() != 0) {
            var Size: Int = `in`.readInt()
            changeList = ArrayList<PresettingItem>(Size)
            while (Size != 0) {
                changeList?.add(PresettingItem.CREATOR.createFromParcel(`in`) as PresettingItem)
                Size--
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (changeList != null) {
            dest.writeInt(1)
            dest.writeInt(changeList!!.size)
            for (presettingItem: PresettingItem? in changeList!!) {
                presettingItem!!.writeToParcel(dest, 0)
            }
        } else {
            dest.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PresetRequestItem?> =
            object : Parcelable.Creator<PresetRequestItem?> {
                override fun createFromParcel(`in`: Parcel): PresetRequestItem? {
                    return PresetRequestItem(`in`)
                }

                override fun newArray(size: Int): Array<PresetRequestItem?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
