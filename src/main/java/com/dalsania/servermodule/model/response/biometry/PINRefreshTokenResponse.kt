/*
 * Holds a token response (access token, username, refresh token and expiry) that Gson fills from
 * JSON and that can be passed between Android components as a Parcelable. Only accessToken has a
 * renamed JSON key; the other three match keys by their property names. writeToParcel writes the
 * four strings in constructor order, and CREATOR reads them back by position in that same order,
 * so both must change together.
 */
package com.dalsania.servermodule.model.response.biometry

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class PINRefreshTokenResponse(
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

    companion object CREATOR : Parcelable.Creator<PINRefreshTokenResponse> {
        override fun createFromParcel(parcel: Parcel): PINRefreshTokenResponse {
            return PINRefreshTokenResponse(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PINRefreshTokenResponse?> {
            return arrayOfNulls(size)
        }
    }
}
