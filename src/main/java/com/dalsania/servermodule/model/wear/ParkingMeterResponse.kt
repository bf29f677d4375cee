/*
 * Carries a parking meter reading between Android components as a Parcelable, and shows it as JSON
 * through toString.
 */
package com.dalsania.servermodule.model.wear

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.Gson

class ParkingMeterResponse(
    var parkingMeterHours: Int = 0,
    var parkingMeterMins: Int = 0,
    var noteContent: String? = null,
    var totalPakingTime: Long = 0
) : Parcelable {

    override fun describeContents(): Int {

        return 0
    }

    override fun toString(): String {

        return Gson().toJson(this)
    }

    /**
     * Writes hours, minutes, note and total time in this order. createFromParcel reads them back
     * in the same order by position, so any change must be made on both sides.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(parkingMeterHours)
        parcel.writeInt(parkingMeterMins)
        parcel.writeString(noteContent)
        parcel.writeLong(totalPakingTime)
    }

    class Creator : Parcelable.Creator<ParkingMeterResponse> {

        override fun createFromParcel(`in`: Parcel): ParkingMeterResponse {

            return ParkingMeterResponse(
                `in`.readInt(),
                `in`.readInt(),
                `in`.readString(),
                `in`.readLong()
            )
        }

        override fun newArray(size: Int): Array<ParkingMeterResponse?> {

            return arrayOfNulls(size)
        }
    }


    companion object {

        @JvmField
        val CREATOR: Creator = Creator()
    }
}
