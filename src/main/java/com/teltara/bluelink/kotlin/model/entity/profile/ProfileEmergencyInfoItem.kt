/*
 * Holds an emergency contact's fields and writes them into an Android Parcel as six strings
 * followed by an int for isGen1.
 */
package com.teltara.bluelink.kotlin.model.entity.profile

import android.os.Parcel
import android.os.Parcelable

class ProfileEmergencyInfoItem(
    var firstName: String,
    var lastName: String,
    var relationship: String,
    var mobileTitle: String,
    var mobile: String,
    var email: String,
    var isGen1: Boolean = false
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flag: Int) {
        dest.run {
            writeString(firstName)
            writeString(lastName)
            writeString(relationship)
            writeString(mobileTitle)
            writeString(mobile)
            writeString(email)
            // isGen1 is stored as 1 or 0, and createFromParcel maps any nonzero int back to true.
            writeInt(if (isGen1) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProfileEmergencyInfoItem> {
        override fun createFromParcel(source: Parcel): ProfileEmergencyInfoItem {
            // Arguments are read in the exact order that writeToParcel wrote them, and a null
            // string makes the !! assertions throw. Any change to the field order must be made in
            // both methods.
            return ProfileEmergencyInfoItem(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ProfileEmergencyInfoItem?> {
            return arrayOfNulls(size)
        }
    }
}
