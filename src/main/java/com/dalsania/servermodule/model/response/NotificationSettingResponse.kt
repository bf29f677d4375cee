/*
 * Wraps an optional list of NotificationEnrollVehicle and parcels it as a single flagged, counted
 * list.
 */
package com.dalsania.servermodule.model.response

import android.os.Parcel
import android.os.Parcelable
import com.dalsania.servermodule.model.NotificationEnrollVehicle

class NotificationSettingResponse(
    var enrolledVehicles: ArrayList<NotificationEnrollVehicle>? = null
): Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) {
            val list = ArrayList<NotificationEnrollVehicle>()

            repeat(parcel.readInt()) {
                list.add(NotificationEnrollVehicle.CREATOR.createFromParcel(parcel))
            }

            list
        } else {
            null
        }
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (enrolledVehicles != null) {
            parcel.writeInt(1)
            parcel.writeInt(enrolledVehicles!!.size)

            for (item in enrolledVehicles!!) {
                // Each vehicle writes its own fields inline with no type marker, so the reader
                // must use NotificationEnrollVehicle.CREATOR.
                item.writeToParcel(parcel, 0)
            }
        } else
            parcel.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<NotificationSettingResponse> {
        override fun createFromParcel(parcel: Parcel): NotificationSettingResponse {
            return NotificationSettingResponse(parcel)
        }

        override fun newArray(size: Int): Array<NotificationSettingResponse?> {
            return arrayOfNulls(size)
        }
    }
}
