/*
 * Holds a profile's contact fields and flattens them into an Android Parcel as seven strings in a
 * fixed order.
 */
package com.teltara.bluelink.kotlin.model.entity.profile

import android.os.Parcel
import android.os.Parcelable

class ProfileContactInfoItem(
    var address: String,
    var mobileTitle: String,
    var mobile: String,
    var landLineTitle: String,
    var landLine: String,
    var accountEmail: String,
    var notificationEmail: String
) : Parcelable {

    /**
     * The order of these writes defines the parcel layout. createFromParcel reads by position, so
     * reordering, adding or removing a field needs the same change in both methods.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(address)
            writeString(mobileTitle)
            writeString(mobile)
            writeString(landLineTitle)
            writeString(landLine)
            writeString(accountEmail)
            writeString(notificationEmail)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProfileContactInfoItem> {
        override fun createFromParcel(parcel: Parcel): ProfileContactInfoItem {
            // Each !! turns a null string in the parcel into a NullPointerException, because every
            // constructor parameter is a non-null String.
            return ProfileContactInfoItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ProfileContactInfoItem?> {
            return arrayOfNulls(size)
        }
    }
}
