/*
 * Event payload carrying an unread message count. It parcels as a single int, which writeToParcel
 * writes and Creator.createFromParcel reads back to rebuild the event.
 */
package com.teltara.bluelink.kotlin.model.entity.home

import android.os.Parcel
import android.os.Parcelable

class RefreshMessageEvent(
        val unReadCount: Int
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(unReadCount)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<RefreshMessageEvent> {
        override fun createFromParcel(source: Parcel) = RefreshMessageEvent(
                source.readInt()
        )
        override fun newArray(size: Int): Array<RefreshMessageEvent?> = arrayOfNulls(size)
    }
}
