/*
 * Describes a curfew window, with Gson mapping the upper-case JSON keys onto the fields, and
 * parcels all seven values in declaration order.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Curfew(
    @SerializedName("STARTTIME")
    var startTime: String? = null,

    @SerializedName("ENDTIME")
    var endTime: String? = null,

    @SerializedName("STARTDAYOFWEEK")
    var startDayOfWeek: Int = 0,

    @SerializedName("ENDDAYOFWEEK")
    var endDayOfWeek: Int = 0,

    @SerializedName("CURFEWID")
    var curfewID: Int = 0,

    @SerializedName("DURATION")
    var duration: Int = 0,

    @SerializedName("ALERTSTATUS")
    var alertStatus: Int = 0
):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(startTime)
        parcel.writeString(endTime)
        // The five Int fields are non-null and are written without presence flags;
        // createFromParcel passes them to the constructor by position, so this order must match
        // the constructor's parameter order.
        parcel.writeInt(startDayOfWeek)
        parcel.writeInt(endDayOfWeek)
        parcel.writeInt(curfewID)
        parcel.writeInt(duration)
        parcel.writeInt(alertStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Curfew> {
        override fun createFromParcel(parcel: Parcel): Curfew {
            // The arguments are read left to right in the order they were written: the two
            // strings, then startDayOfWeek, endDayOfWeek, curfewID, duration and alertStatus.
            return Curfew(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Curfew?> {
            return arrayOfNulls(size)
        }
    }
}
