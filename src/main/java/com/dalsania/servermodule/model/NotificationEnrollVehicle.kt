/*
 * Describes a vehicle's enrollment and carries it across a Parcel: its VIN, status and generation
 * type, plus an optional list of per-device notification settings. The three strings come first,
 * then the list, encoded as a presence marker, a count and each item's own fields.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class NotificationEnrollVehicle(
    var vin: String? = null,
    var enrollmentStatus: String? = null,
    var generationType: String? = null,
    var deviceDetails: ArrayList<NotificationSettingItem>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) {
            // The count both sizes the list and drives the loop. With 1,2 two items are read, and
            // with 1,0 an empty list results, which is distinct from null.
            var i = parcel.readInt()
            ArrayList<NotificationSettingItem>(i).apply {
                while (i != 0){
                    add(NotificationSettingItem.CREATOR.createFromParcel(parcel) as NotificationSettingItem)
                    i--
                }
            }
        }
        else
            null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vin)
        parcel.writeString(enrollmentStatus)
        parcel.writeString(generationType)
        // The size must be written before the items so the constructor knows how many to read.
        deviceDetails?.let {deviceDetailsList ->
            parcel.writeInt(1)
            parcel.writeInt(deviceDetailsList.size)
            deviceDetailsList.forEach { it.writeToParcel(parcel, 0) }
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationEnrollVehicle> {
        override fun createFromParcel(parcel: Parcel): NotificationEnrollVehicle {
            return NotificationEnrollVehicle(parcel)
        }

        override fun newArray(size: Int): Array<NotificationEnrollVehicle?> {
            return arrayOfNulls(size)
        }
    }
}
