/*
 * Holds a role name and a role code as nullable strings and parcels them as two consecutive
 * strings, name first and code second. Swapping either the writes or the reads would silently swap
 * the two fields, since both have the same type.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class RoleDetail(
    var roleName: String? = null,
    var roleCode: String? = null
) : Parcelable{
    override fun describeContents(): Int {
        return 0
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
       parcel.writeString(roleName)
       parcel.writeString(roleCode)
    }

    companion object CREATOR : Parcelable.Creator<RoleDetail> {
        override fun createFromParcel(parcel: Parcel): RoleDetail {
            return RoleDetail(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RoleDetail?> {
            return arrayOfNulls(size)
        }
    }
}
