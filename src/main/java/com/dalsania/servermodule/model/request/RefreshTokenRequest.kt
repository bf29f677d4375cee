/*
 * Wraps a single refresh token so it can pass through a Parcel. writeToParcel writes that one
 * string and the Creator reads it back, so the order can't drift, and a null token stays null.
 */
package com.dalsania.servermodule.model.request

import android.os.Parcel
import android.os.Parcelable

/**
 * Refresh Token Request
 */
class RefreshTokenRequest
/**
 * @param refresh_token
 */
(var refresh_token: String? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    // Writes only the token string, which is the one value createFromParcel reads back.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(refresh_token)
    }

    class Creator : Parcelable.Creator<RefreshTokenRequest> {

        override fun createFromParcel(`in`: Parcel): RefreshTokenRequest {
            return RefreshTokenRequest(`in`.readString())
        }

        override fun newArray(size: Int): Array<RefreshTokenRequest?> {
            return arrayOfNulls(size)
        }

    }

    companion object {


        @JvmField
        val CREATOR: Parcelable.Creator<RefreshTokenRequest> = RefreshTokenRequest.Creator()
    }
}
