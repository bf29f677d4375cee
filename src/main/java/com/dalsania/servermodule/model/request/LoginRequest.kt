/*
 * Holds the username and password for a login call and parcels them as two strings, username
 * first, the order in which the parcel constructor reads them.
 */
package com.dalsania.servermodule.model.request

import android.os.Parcel
import android.os.Parcelable

/**
 * Login Request
 */
class LoginRequest(
    var username: String? = null,
    var password: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(), parcel.readString()
    )

    /**
     * Both are written as plain strings, and a null one reads back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(username)
        parcel.writeString(password)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoginRequest> {
        override fun createFromParcel(parcel: Parcel): LoginRequest {
            return LoginRequest(parcel)
        }

        override fun newArray(size: Int): Array<LoginRequest?> {
            return arrayOfNulls(size)
        }
    }
}
