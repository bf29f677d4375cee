/*
 * Carries a status string and an alert type string and parcels them as two strings, written and
 * read in that order.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class VehicleSwitchStatusItem(var status: String? = null, var alertType: String? = null) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(alertType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VehicleSwitchStatusItem> = object : Parcelable.Creator<VehicleSwitchStatusItem> {
            override fun createFromParcel(parcel: Parcel): VehicleSwitchStatusItem {
                // Reads in the same order as writeToParcel, status first and then alertType, and
                // either value may come back null.
                return VehicleSwitchStatusItem(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<VehicleSwitchStatusItem?> {
                return arrayOfNulls(size)
            }
        }
    }

}
