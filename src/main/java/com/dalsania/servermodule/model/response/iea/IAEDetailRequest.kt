/*
 * Holds a user name and a message id for a detail request, and parcels both as plain strings with
 * userName first.
 */
package com.dalsania.servermodule.model.response.iea

import android.os.Parcel
import android.os.Parcelable

class IAEDetailRequest(
        var userName: String? = null,
        var msgId: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null, so no presence flag is needed, and the constructor reads the
        // two strings in the same order.
        parcel.writeString(userName)
        parcel.writeString(msgId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IAEDetailRequest> {
        override fun createFromParcel(parcel: Parcel): IAEDetailRequest {
            return IAEDetailRequest(parcel)
        }

        override fun newArray(size: Int): Array<IAEDetailRequest?> {
            return arrayOfNulls(size)
        }
    }
}
