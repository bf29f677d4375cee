/*
 * A Parcelable pairing an error flag with its message, for example for passing a PIN-entry error
 * state between components.
 */
package com.teltara.bluelink.kotlin.model.entity.home

import android.os.Parcel
import android.os.Parcelable

class EnterPinErrorUIItem(var isError: Boolean,
                          var message: String) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Boolean is stored as an int, 1 or 0, and createFromParcel turns any non-zero value
        // back into true.
        parcel.writeInt(if (isError) 1 else 0)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EnterPinErrorUIItem> {
            override fun createFromParcel(parcel: Parcel): EnterPinErrorUIItem {
                // The int is read before the string to match the write order. The !! relies on
                // message always being written non-null, which the non-null property type
                // guarantees.
                return EnterPinErrorUIItem(parcel.readInt() != 0, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<EnterPinErrorUIItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
