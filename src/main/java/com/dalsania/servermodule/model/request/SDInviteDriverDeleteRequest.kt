/*
 * Carries a primary driver login ID, a VIN and a driver login ID, and parcels them as three
 * strings.
 */
package com.dalsania.servermodule.model.request

import android.os.Parcel
import android.os.Parcelable

class SDInviteDriverDeleteRequest(var primaryDriverLoginId:String? = null,
                                  var vin:String? = null,
                                  var driverLoginId:String? = null) : Parcelable {
    /**
     * Reads the strings in the order writeToParcel writes them, which is also the order of the
     * primary constructor's parameters. Null strings survive the round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(primaryDriverLoginId)
        parcel.writeString(vin)
        parcel.writeString(driverLoginId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SDInviteDriverDeleteRequest> {
        override fun createFromParcel(parcel: Parcel): SDInviteDriverDeleteRequest {
            return SDInviteDriverDeleteRequest(parcel)
        }

        override fun newArray(size: Int): Array<SDInviteDriverDeleteRequest?> {
            return arrayOfNulls(size)
        }
    }
}
