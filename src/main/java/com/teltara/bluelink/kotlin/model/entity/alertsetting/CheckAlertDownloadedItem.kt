/*
 * Holds a title, content text, finish flag and phone string, and carries them through a Parcel.
 */
package com.teltara.bluelink.kotlin.model.entity.alertsetting

import android.os.Parcel
import android.os.Parcelable

class CheckAlertDownloadedItem(
        var title: String? = null,
        var content: String? = null,
        val isFinish: Boolean,
        val phone: String? = null) : Parcelable {

    /**
     * Parcel values have no names, so this write order must match the read order in
     * createFromParcel. The Boolean is written as an int, 1 for true and 0 for false.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(content)
        dest.writeInt(if (isFinish) 1 else 0)
        dest.writeString(phone)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CheckAlertDownloadedItem?> {
            override fun createFromParcel(source: Parcel): CheckAlertDownloadedItem? {
                // Reads in the order writeToParcel wrote. Any nonzero int becomes true.
                return CheckAlertDownloadedItem(
                        source.readString(),
                        source.readString(),
                        source.readInt() != 0,
                        source.readString()
                )
            }

            override fun newArray(size: Int): Array<CheckAlertDownloadedItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
