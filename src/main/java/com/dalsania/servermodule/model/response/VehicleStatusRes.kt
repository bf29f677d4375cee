/*
 * Wraps an optional VehicleStatus and an update time taken from the JSON key mUpdateTime. It
 * parcels them as a 1/0 presence flag, then the status when present, then the time as a long.
 */
package com.dalsania.servermodule.model.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.dalsania.servermodule.model.VehicleStatus

class VehicleStatusRes(var vehicleStatus: VehicleStatus? = null,
                       @SerializedName("mUpdateTime") var updateTime: Long = 0) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (vehicleStatus != null) {
            parcel.writeInt(1)
            vehicleStatus!!.writeToParcel(parcel, 0)
        } else parcel.writeInt(0)
        // The time is written after the status, so it must be read last.
        parcel.writeLong(updateTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VehicleStatusRes?> =
            object : Parcelable.Creator<VehicleStatusRes?> {
                override fun createFromParcel(`in`: Parcel): VehicleStatusRes? {
                    // Kotlin evaluates arguments left to right, so the flag and status are read
                    // before readLong, matching the write order.
                    return VehicleStatusRes(
                        if (`in`.readInt() != 0) VehicleStatus.CREATOR.createFromParcel(`in`) else null,
                        `in`.readLong()
                    )
                }

                override fun newArray(size: Int): Array<VehicleStatusRes?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
