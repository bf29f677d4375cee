/*
 * Holds one label and value pair and copies both through a Parcel as nullable strings, label first
 * and then value. createFromParcel reads them in that same order, so swapping either side would
 * swap the two fields.
 */
package com.teltara.bluelink.model.here

import android.os.Parcel
import android.os.Parcelable

class HereContactItem (
    var label: String? = null,
    var value: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(label)
            writeString(value)
        }
    }

    companion object CREATOR : Parcelable.Creator<HereContactItem> {
        override fun createFromParcel(parcel: Parcel): HereContactItem {
            return with(parcel) {
                HereContactItem(
                    readString(),
                    readString()
                )
            }
        }

        override fun newArray(size: Int): Array<HereContactItem?> = arrayOfNulls(size)
    }
}
