/*
 * Holds one user entry with an image string, login id, primary-driver flag, order index,
 * settings-permission flag, name and address. It writes these to a Parcel and reads them back in
 * one fixed sequence, with both flags stored as ints.
 */
package com.teltara.bluelink.model.profilesetting

import android.os.Parcel
import android.os.Parcelable

/**
 * 用户项的数据结构类型
 */
class UserItem(
    var imageBase64: String? = null,
    var loginId: String? = null,
    var isPrimaryDriver: Boolean = false,
    var orderIndex: Int = 0,
    var hasSettingsPermission: Boolean = false,
    var userName: String? = null,
    var address: String? = null
) : Parcelable {


    /**
     * The write order must match the argument order in createFromParcel, because the Parcel is
     * read back by position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imageBase64)
        dest.writeString(loginId)
        // Both boolean flags are written as 1 or 0 and read back as true for any nonzero value.
        dest.writeInt(if (isPrimaryDriver) 1 else 0)
        dest.writeInt(orderIndex)
        dest.writeInt(if (hasSettingsPermission) 1 else 0)
        dest.writeString(userName)
        dest.writeString(address)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserItem> {
        override fun createFromParcel(parcel: Parcel): UserItem {
            return UserItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UserItem?> {
            return arrayOfNulls(size)
        }
    }
}
