/*
 * Holds the result of a remote request: a success flag, two int counts and three optional strings,
 * and parcels them in declaration order. Without arguments, isSuccess defaults to true and both
 * counts to 0. The constructor and writeToParcel must stay in the same order, because the parcel
 * holds only raw ints and strings.
 */
package com.dalsania.servermodule.model.response

import android.os.Parcel
import android.os.Parcelable

class RemoteResponse(var isSuccess: Boolean = true, var remainingAttemptCount: Int = 0,
                     var escalationWindow: Int = 0, var invalidAttemptMessage: String? = null,
                     var isBlueLinkServicePinValid: String? = null, var tmsTid: String? = null) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Boolean goes into the parcel as an int. On reading, any non-zero value gives true.
        parcel.writeInt(if (isSuccess) 1 else 0)
        parcel.writeInt(remainingAttemptCount)
        parcel.writeInt(escalationWindow)
        parcel.writeString(invalidAttemptMessage)
        parcel.writeString(isBlueLinkServicePinValid)
        parcel.writeString(tmsTid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RemoteResponse> {
        override fun createFromParcel(parcel: Parcel): RemoteResponse {
            return RemoteResponse(parcel)
        }

        override fun newArray(size: Int): Array<RemoteResponse?> {
            return arrayOfNulls(size)
        }
    }
}
