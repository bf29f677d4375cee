/*
 * Describes a charge reservation (days, start and end times, a charge-set flag, off-peak power
 * info and a reservation flag) and writes it to a Parcel by hand. Gson maps the JSON key
 * "chargeSet" onto isChargeSet. Each nullable field that is not a String is written as a presence
 * flag followed by its data, and createFromParcel must read the flags and values in exactly the
 * order writeToParcel writes them.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class ChargeReservation (
    var day : java.util.ArrayList<String>? = null,
    var startTime : String? = null,
    var endTime : String? = null,
    @SerializedName("chargeSet")
    var isChargeSet : Boolean? = false,
    var offpeakPowerInfo : AEOffpeakPowerInfo? = null,
    var reservFlag : Int? = 0
):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a presence flag (1 = present, 0 = null)
        val day = this.day
        if (day != null) {
            parcel.writeInt(1)
            // The size is written before the entries so the reader knows how many strings to take;
            // an empty list writes flag 1 and size 0, which the reader tells apart from null.
            parcel.writeInt(day.size)
            for (s in day) {
                parcel.writeString(s)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(startTime)
        parcel.writeString(endTime)
        val isChargeSet = this.isChargeSet
        if (isChargeSet != null) {
            parcel.writeInt(1)
            // The Boolean is written as 1 or 0 after its own presence flag, so null, false and
            // true give the int sequences 0, then 1 0, then 1 1.
            parcel.writeInt(if (isChargeSet) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        val offpeakPowerInfo = this.offpeakPowerInfo
        if (offpeakPowerInfo != null) {
            parcel.writeInt(1)
            // The nested object writes its own fields inline at this point, and flags 0 is passed
            // to it rather than the caller's flags.
            offpeakPowerInfo.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        val reservFlag = this.reservFlag
        if (reservFlag != null) {
            parcel.writeInt(1)
            parcel.writeInt(reservFlag)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChargeReservation> {
        override fun createFromParcel(parcel: Parcel): ChargeReservation {
            val day: java.util.ArrayList<String>?
            if (parcel.readInt() != 0) {
                var size = parcel.readInt()
                day = java.util.ArrayList(size)
                // Counts down from the stored size: a size of 3 reads three strings, and a size of
                // 0 skips the loop and leaves an empty list.
                while (size != 0) {
                    day.add(parcel.readString() as String)
                    size--
                }
            } else {
                day = null
            }
            val startTime = parcel.readString()
            val endTime = parcel.readString()
            val isChargeSet = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            val offpeakPowerInfo = if (parcel.readInt() != 0)
                // The nested creator reads from the current parcel position, so it must take
                // exactly what its writeToParcel wrote for reservFlag to be read correctly after
                // it.
                AEOffpeakPowerInfo.CREATOR.createFromParcel(parcel) as AEOffpeakPowerInfo else null
            val reservFlag = if (parcel.readInt() != 0) parcel.readInt() else null
            return ChargeReservation(day, startTime, endTime, isChargeSet, offpeakPowerInfo, reservFlag)
        }

        override fun newArray(size: Int): Array<ChargeReservation?> {
            return arrayOfNulls(size)
        }
    }
}
