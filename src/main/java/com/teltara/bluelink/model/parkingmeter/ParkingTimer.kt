/*
 * Holds a parking-meter timer's hours, minutes, totals, alarm counts, location and notes, creation
 * time and optional status, and turns it into an Android Parcel and back. writeToParcel and
 * CREATOR.createFromParcel must agree field for field: the first eleven fields go in constructor
 * order, then the status is written as a presence flag plus its name.
 */
package com.teltara.bluelink.model.parkingmeter

import android.os.Parcel
import android.os.Parcelable

class ParkingTimer(var parkingHour:Int = 0, var parkingMin:Int = 0, var alertHour:Int = 0, var alertMin:Int = 0,
                   var totalPakingTime:Long = 0, var totlaAlertTime:Long = 0, var pakingAlarmNum:Int = 0,
                   var alertAlarmNum:Int = 0, var location: String? = null, var notes:String? = null, var
                   createTime:Long = 0, var status:Status? = null): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(parkingHour)
        parcel.writeInt(parkingMin)
        parcel.writeInt(alertHour)
        parcel.writeInt(alertMin)
        parcel.writeLong(totalPakingTime)
        parcel.writeLong(totlaAlertTime)
        parcel.writeInt(pakingAlarmNum)
        parcel.writeInt(alertAlarmNum)
        parcel.writeString(location)
        parcel.writeString(notes)
        parcel.writeLong(createTime)
        // Presence flag followed by the enum name when status is set
        status?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        }?:parcel.writeInt(0)
    }

    companion object{
        @JvmField
        val CREATOR : Parcelable.Creator<ParkingTimer> = object : Parcelable.Creator<ParkingTimer>{
            override fun createFromParcel(parcel: Parcel): ParkingTimer {
                // Kotlin evaluates these arguments left to right, so each read takes the next
                // value in the order writeToParcel wrote it. A flag of 0 gives a null status; any
                // other flag makes the next string the Status constant's name.
                return ParkingTimer(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readLong(), parcel.readLong(),
                        parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readLong(), if(parcel.readInt() !=0)Status.valueOf(parcel.readString()) else null)
            }

            override fun newArray(size: Int): Array<ParkingTimer?> {
                return arrayOfNulls<ParkingTimer>(size)
            }

        }
    }
}
