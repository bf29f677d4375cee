/*
 * Carries the token set from a login reply: both tokens, their lifetime as text, and the user
 * name. Parceling writes the four strings in constructor order, and the parcel constructor reads
 * them back in that same order, so the two must change together.
 */
package com.dalsania.servermodule.model.response

import android.os.Parcel
import android.os.Parcelable

/**
 * Login reply. The property names are the JSON keys, as in [RefreshTokenResponse].
 */
class CovisintAuthRes(var username: String? = null, var expires_in: String? = null, var access_token: String? = null,
                      var refresh_token: String? = null) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(username)
        parcel.writeString(expires_in)
        parcel.writeString(access_token)
        parcel.writeString(refresh_token)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CovisintAuthRes> {
        override fun createFromParcel(parcel: Parcel): CovisintAuthRes {
            return CovisintAuthRes(parcel)
        }

        override fun newArray(size: Int): Array<CovisintAuthRes?> {
            return arrayOfNulls(size)
        }
    }
}
