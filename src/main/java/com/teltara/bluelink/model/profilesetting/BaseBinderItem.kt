/*
 * Pairs an optional path with an optional value and writes them to a Parcel as two strings, path
 * first. The class is open, and the subclasses below replace writeToParcel and declare their own
 * CREATOR, so this CREATOR only rebuilds the base type.
 */
package com.teltara.bluelink.model.profilesetting

import android.os.Parcel
import android.os.Parcelable

open class BaseBinderItem(var path:String? = null, var value:String? = null):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
        parcel.writeString(value)
    }

    companion object{
        @JvmField
        val CREATOR : Parcelable.Creator<BaseBinderItem> = object : Parcelable.Creator<BaseBinderItem>{
            override fun createFromParcel(parcel: Parcel): BaseBinderItem {
                return BaseBinderItem(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<BaseBinderItem?> {
                return arrayOfNulls<BaseBinderItem>(size)
            }

        }
    }
}
