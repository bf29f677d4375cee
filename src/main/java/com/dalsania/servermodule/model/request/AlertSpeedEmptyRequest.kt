/*
 * Holds a speed limit and an optional unit string. They are parcelled as a long and then a string,
 * and CREATOR reads them back in the same order.
 */
package com.dalsania.servermodule.model.request

import android.os.Parcel
import android.os.Parcelable

class AlertSpeedEmptyRequest(
    var speedLimit: Long = 0,
    var speedUnit: String? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(speedLimit)
        // writeString accepts null and readString returns it, so speedUnit round-trips without a
        // presence flag.
        parcel.writeString(speedUnit)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AlertSpeedEmptyRequest> {
        override fun createFromParcel(parcel: Parcel): AlertSpeedEmptyRequest {
            return AlertSpeedEmptyRequest(parcel.readLong(), parcel.readString())
        }

        override fun newArray(size: Int): Array<AlertSpeedEmptyRequest?> {
            return arrayOfNulls(size)
        }
    }
}
