/*
 * Carries a floating menu entry's title, id, image resource and index, and flattens them to a
 * Parcel so it can pass between Android components; CREATOR rebuilds it by reading the fields back
 * in the same order.
 */
package com.teltara.bluelink.model.menu

import android.os.Parcel
import android.os.Parcelable

class FloatMenuItem(var title: String? = null,var id: String? = null, var imageRes: Int = 0, var index: Int = 0) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        // The write order here (title, id, imageRes, index) must match the reads in
        // createFromParcel.
        parcel.writeString(this.title)
        parcel.writeString(this.id)
        parcel.writeInt(this.imageRes)
        parcel.writeInt(this.index)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FloatMenuItem> = object : Parcelable.Creator<FloatMenuItem> {
            override fun createFromParcel(source: Parcel): FloatMenuItem {
                return FloatMenuItem(source.readString(), source.readString(), source.readInt(), source.readInt())
            }

            override fun newArray(size: Int): Array<FloatMenuItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
