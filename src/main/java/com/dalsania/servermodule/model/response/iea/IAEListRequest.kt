/*
 * Bundles a device token, user name, access token, operation string and query time for a list
 * request, and parcels them in declaration order.
 */
package com.dalsania.servermodule.model.response.iea

import android.os.Parcel
import android.os.Parcelable

class IAEListRequest(
        var deviceToken: String? = null,
        var userName: String? = null,
        var accessToken: String? = null,
        var operation: String? = null,
        var queryTime: Long = 0
    ) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readLong()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceToken)
        parcel.writeString(userName)
        parcel.writeString(accessToken)
        parcel.writeString(operation)
        parcel.writeLong(queryTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IAEListRequest> {
        override fun createFromParcel(parcel: Parcel): IAEListRequest {
            return IAEListRequest(parcel)
        }

        override fun newArray(size: Int): Array<IAEListRequest?> {
            return arrayOfNulls(size)
        }
    }
}
