/*
 * Parcelable item holding a name and two icon resource ints, alarm and default; writeToParcel and
 * CREATOR use the same order, string then alarmIcon then defaultIcon.
 */
package com.teltara.bluelink.model.mvr

import android.os.Parcel
import android.os.Parcelable

class MVRStatusItem(var name: String? = null, var alarmIcon: Int = 0, var defaultIcon: Int = 0) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeString(this.name)
        parcel.writeInt(this.alarmIcon)
        parcel.writeInt(this.defaultIcon)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MVRStatusItem> = object : Parcelable.Creator<MVRStatusItem> {
            override fun createFromParcel(source: Parcel): MVRStatusItem {
                // The two ints are read by position, so swapping the order on either side would
                // exchange the alarm and default icons.
                return MVRStatusItem(source.readString(), source.readInt(), source.readInt())
            }

            override fun newArray(size: Int): Array<MVRStatusItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
