/*
 * Carries a checked flag, an enable flag and a list of Curfew entries, and flattens them into a
 * Parcel and back. The list is written as a count followed by that many parcelables, and CREATOR
 * reads the same sequence to rebuild the item.
 */
package com.teltara.bluelink.kotlin.model.entity.alertsetting

import android.os.Parcel
import android.os.Parcelable
import com.dalsania.servermodule.model.Curfew

class CurfewAlertItem(
        var isChecked: Boolean,
        var isEnable: Boolean,
        var curfewList: ArrayList<Curfew>) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isChecked) 1 else 0)
        dest.writeInt(if (isEnable) 1 else 0)
        // The size written ahead of the items tells createFromParcel how many to read. An empty
        // list writes just 0.
        dest.writeInt(curfewList.size)
        for (curfew in curfewList) {
            dest.writeParcelable(curfew, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CurfewAlertItem?> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): CurfewAlertItem? {
                val isChecked = source.readInt() != 0
                val isEnable = source.readInt() != 0
                var count = source.readInt()

                val list = ArrayList<Curfew?>(count)

                // The post-decrement runs the body exactly count times: 3 reads for a count of 3,
                // and none for 0.
                while (count-- > 0) {
                    // The loader of this class is used to load each entry's Parcelable class while
                    // reading it back.
                    list.add(source.readParcelable(CurfewAlertItem::class.java.classLoader))
                }

                return CurfewAlertItem(
                        isChecked,
                        isEnable,
                        list as ArrayList<Curfew>
                )
            }

            override fun newArray(size: Int): Array<CurfewAlertItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
