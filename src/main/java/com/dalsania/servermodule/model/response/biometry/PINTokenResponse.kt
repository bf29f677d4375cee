/*
 * Holds a token response with the same four string fields and the same Parcel layout as
 * PINRefreshTokenResponse. Gson reads access_token into accessToken and matches the other keys by
 * property name. CREATOR rebuilds the object by reading the strings positionally in the exact
 * order writeToParcel wrote them, so reordering either side corrupts the values.
 */
package com.dalsania.servermodule.model.response.biometry

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class PINTokenResponse(
    @SerializedName("access_token")
    var accessToken: String? = null,
    var username: String? = null,
    var refresh_token: String? = null,
    var expires_in: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accessToken)
        parcel.writeString(username)
        parcel.writeString(refresh_token)
        parcel.writeString(expires_in)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PINTokenResponse> {
        override fun createFromParcel(parcel: Parcel): PINTokenResponse {
            return PINTokenResponse(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PINTokenResponse?> {
            return arrayOfNulls(size)
        }
    }
}
