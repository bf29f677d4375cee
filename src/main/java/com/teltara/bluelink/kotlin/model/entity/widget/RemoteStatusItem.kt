/*
 * Carries a remote status text and a success flag across Parcel boundaries; both writer and reader
 * handle the string first and the flag second, so that order must stay in step.
 */
package com.teltara.bluelink.kotlin.model.entity.widget

import android.os.Parcel
import android.os.Parcelable

class RemoteStatusItem(var remoteStatus : String, var isSuccess : Boolean) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(remoteStatus)
        // The flag is stored as an int (1 for true, 0 for false), and the reader treats any
        // nonzero value as true.
        parcel.writeInt(if (isSuccess) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<RemoteStatusItem> {
        override fun createFromParcel(parcel: Parcel): RemoteStatusItem {
            return RemoteStatusItem(
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<RemoteStatusItem?> {
            return arrayOfNulls(size)
        }
    }
}
