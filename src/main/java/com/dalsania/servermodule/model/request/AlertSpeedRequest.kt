/*
 * Holds a speed limit, an optional unit and an optional configId. They are parcelled as a long
 * followed by two strings, and CREATOR reads them back in that order.
 */
package com.dalsania.servermodule.model.request

import android.os.Parcel
import android.os.Parcelable

class AlertSpeedRequest(
    var speedLimit: Long = 0,
    var speedUnit: String? = null,
    var configId: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(speedLimit)
        parcel.writeString(speedUnit)
        // speedUnit and configId are both strings, so swapping their read order would go unnoticed
        // and mix up the values.
        parcel.writeString(configId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AlertSpeedRequest> {
        override fun createFromParcel(parcel: Parcel): AlertSpeedRequest {
            return AlertSpeedRequest(parcel.readLong(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<AlertSpeedRequest?> {
            return arrayOfNulls(size)
        }
    }
}
