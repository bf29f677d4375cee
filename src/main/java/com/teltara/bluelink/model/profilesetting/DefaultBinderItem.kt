/*
 * A binder item with an id and a title that writes only these two strings to a Parcel, id first.
 */
package com.teltara.bluelink.model.profilesetting

import android.os.Parcel
import android.os.Parcelable

class DefaultBinderItem(var id:String? = null, var title:String):BaseBinderItem() {

    /**
     * The inherited path and value are not written, so an item rebuilt by this CREATOR gets the
     * base class defaults for them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
    }

    companion object{
        @JvmField
        val CREATOR : Parcelable.Creator<DefaultBinderItem> = object : Parcelable.Creator<DefaultBinderItem>{
            override fun createFromParcel(parcel: Parcel): DefaultBinderItem {
                return DefaultBinderItem(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<DefaultBinderItem?> {
                return arrayOfNulls<DefaultBinderItem>(size)
            }

        }
    }
}
