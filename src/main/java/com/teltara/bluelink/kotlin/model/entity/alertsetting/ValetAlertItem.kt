/*
 * Holds a checked flag, an enable flag and the valet content string, and carries them through a
 * Parcel in that order.
 */
package com.teltara.bluelink.kotlin.model.entity.alertsetting

import android.os.Parcel
import android.os.Parcelable

class ValetAlertItem(
        var isChecked: Boolean,
        var isEnable: Boolean,
        var valetContent: String) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isChecked) 1 else 0)
        dest.writeInt(if (isEnable) 1 else 0)
        // valetContent is non-null, so the string read back by createFromParcel is non-null as
        // well.
        dest.writeString(valetContent)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ValetAlertItem?> {
            override fun createFromParcel(source: Parcel): ValetAlertItem? {
                // The two ints come back as the flags in write order, with any nonzero value read
                // as true.
                return ValetAlertItem(
                        source.readInt() != 0,
                        source.readInt() != 0,
                        source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ValetAlertItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
