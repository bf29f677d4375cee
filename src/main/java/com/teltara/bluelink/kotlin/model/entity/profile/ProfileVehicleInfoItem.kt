/*
 * Moves four strings (vin, nickName, vehicle, secDriver) between Android components by writing
 * them into a Parcel. A Parcel is read back by position, so createFromParcel must read them in the
 * same order writeToParcel writes them.
 */
package com.teltara.bluelink.kotlin.model.entity.profile

import android.os.Parcel
import android.os.Parcelable

class ProfileVehicleInfoItem(var vin: String, var nickName: String,
                             var vehicle: String, var secDriver: String) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vin)
        parcel.writeString(nickName)
        parcel.writeString(vehicle)
        parcel.writeString(secDriver)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProfileVehicleInfoItem> {
        override fun createFromParcel(parcel: Parcel): ProfileVehicleInfoItem {
            // Each readString takes the next string in write order. The !! throws if the parcel
            // held null in that slot.
            return ProfileVehicleInfoItem(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ProfileVehicleInfoItem?> {
            return arrayOfNulls(size)
        }
    }
}
