/*
 * Holds speed-alert settings and moves them through an Android Parcel. An int limit comes first,
 * then three nullable strings, and the values are read back in the same order.
 */
package com.dalsania.servermodule.model.response

import android.os.Parcel
import android.os.Parcelable

class SpeedAlertGetResponse (
    var speedLimit : Int = 0,
    var speedUnit : String? = null,
    var configId: String? = null,
    var alertStatus: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(speedLimit)
        parcel.writeString(speedUnit)
        parcel.writeString(configId)
        parcel.writeString(alertStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SpeedAlertGetResponse> {
        override fun createFromParcel(parcel: Parcel): SpeedAlertGetResponse {
            // The int must be read first, matching writeToParcel; reading a string first would
            // misread the limit.
            return SpeedAlertGetResponse(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SpeedAlertGetResponse?> {
            return arrayOfNulls(size)
        }
    }
}
