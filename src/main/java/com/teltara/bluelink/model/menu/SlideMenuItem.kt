/*
 * Parcelable slide menu entry holding an id, a name and a resource int; writeToParcel and CREATOR
 * keep the same field order, int then string then int, and any mismatch would shift every later
 * field on read.
 */
package com.teltara.bluelink.model.menu

import android.os.Parcel
import android.os.Parcelable

class SlideMenuItem(var id: Int = 0, var name: String? = null, var resource: Int = 0) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeInt(this.id)
        parcel.writeString(this.name)
        parcel.writeInt(this.resource)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SlideMenuItem> = object : Parcelable.Creator<SlideMenuItem> {
            override fun createFromParcel(source: Parcel): SlideMenuItem {
                // Kotlin evaluates arguments left to right, so these reads follow the write order.
                return SlideMenuItem(source.readInt(), source.readString(), source.readInt())
            }

            override fun newArray(size: Int): Array<SlideMenuItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
