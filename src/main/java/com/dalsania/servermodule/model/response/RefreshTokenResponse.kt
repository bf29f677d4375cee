/*
 * Holds the four string fields of a token refresh reply, any of which may be null, and parcels
 * them. writeToParcel writes username, expires_in, access_token and ct_token in that order, and
 * the Parcel constructor reads them back in the same order. Reordering either side would swap
 * values between fields.
 */
package com.dalsania.servermodule.model.response

import android.os.Parcel
import android.os.Parcelable

class RefreshTokenResponse(var username: String? = null, var expires_in: String? = null, var access_token: String? = null,
                           var ct_token: String? = null) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(username)
        parcel.writeString(expires_in)
        parcel.writeString(access_token)
        parcel.writeString(ct_token)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RefreshTokenResponse> {
        override fun createFromParcel(parcel: Parcel): RefreshTokenResponse {
            return RefreshTokenResponse(parcel)
        }

        override fun newArray(size: Int): Array<RefreshTokenResponse?> {
            return arrayOfNulls(size)
        }
    }
}
