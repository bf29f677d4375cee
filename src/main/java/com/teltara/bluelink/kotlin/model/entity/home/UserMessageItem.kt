/*
 * Carries a user message's id, title, text and url between Android components as a Parcelable.
 */
package com.teltara.bluelink.kotlin.model.entity.home

import android.os.Parcel
import android.os.Parcelable

class UserMessageItem(
        var id: String?,
        var title: String?,
        var message: String?,
        var url: String?
) : Parcelable {

    /**
     * Strings are written in constructor order. Any of them may be null, which writeString and
     * readString carry through as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<UserMessageItem> {
        override fun createFromParcel(parcel: Parcel): UserMessageItem {
            return UserMessageItem(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<UserMessageItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserMessageItem> = Creator()
    }
}
