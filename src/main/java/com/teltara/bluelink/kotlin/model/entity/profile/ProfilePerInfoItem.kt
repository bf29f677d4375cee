/*
 * Holds a person's name parts and flattens them into an Android Parcel as five strings in a fixed
 * order.
 */
package com.teltara.bluelink.kotlin.model.entity.profile

import android.os.Parcel
import android.os.Parcelable

class ProfilePerInfoItem(
    var prefix: String,
    var firstName: String,
    var lastName: String,
    var middleInit: String,
    var suffix: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(prefix)
            writeString(firstName)
            writeString(lastName)
            writeString(middleInit)
            writeString(suffix)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProfilePerInfoItem> {
        override fun createFromParcel(parcel: Parcel): ProfilePerInfoItem {
            // Reads by position, so the order must match writeToParcel: prefix, first name, last
            // name, middle initial, suffix. A null string throws at !!.
            return ProfilePerInfoItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * Returns an array of nulls of the requested size for the Parcelable framework to fill.
         */
        override fun newArray(size: Int): Array<ProfilePerInfoItem?> {
            return arrayOfNulls(size)
        }
    }
}
