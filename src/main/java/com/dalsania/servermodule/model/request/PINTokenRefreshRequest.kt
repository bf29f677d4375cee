/*
 * Carries one refresh token string across a Parcel; writeToParcel and the Parcel constructor each
 * handle just that string, and CREATOR lets Android rebuild the request.
 */
package com.dalsania.servermodule.model.request

import android.os.Parcel
import android.os.Parcelable

class PINTokenRefreshRequest @JvmOverloads constructor(
    var refreshToken: String
) : Parcelable {
    constructor(source: Parcel) : this(
        source.readString()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(refreshToken)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PINTokenRefreshRequest> = object : Parcelable.Creator<PINTokenRefreshRequest> {
            override fun createFromParcel(source: Parcel): PINTokenRefreshRequest = PINTokenRefreshRequest(source)
            override fun newArray(size: Int): Array<PINTokenRefreshRequest?> = arrayOfNulls(size)
        }
    }
}
