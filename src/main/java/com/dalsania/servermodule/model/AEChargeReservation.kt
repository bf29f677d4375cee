/*
 * Holds one charge reservation (a list of day entries, start and end time strings, two nullable
 * flags, an Int and an AEUnit) and moves it through an Android Parcel, with Gson mapping the
 * chargeSet and defrost keys onto isChargeSet and isDefrost. writeToParcel and
 * Creator.createFromParcel must walk the fields in the same order. Each nullable non-string field
 * is preceded by a 1/0 presence marker so that null survives the round trip. getDay hands out a
 * filtered day list, while getOriginalDay and the parcel code see the stored list unchanged.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName

class AEChargeReservation @JvmOverloads constructor(
    private var day: ArrayList<String>? = null,
    var startTime: String? = null,
    var endTime: String? = null,
    @SerializedName(value = "chargeSet")
    var isChargeSet: Boolean? = false,
    @SerializedName(value = "defrost")
    var isDefrost: Boolean? = false,
    var airCtrl: Int? = 0,
    var airTemp: AEUnit? = AEUnit()
) : Parcelable {

    /**
     * Builds a new list that skips blank, "null" and "NODAYS" entries, ignoring case, so [MON,
     * null, "", nodays] gives [MON]. Only a null or empty stored list is returned as the stored
     * reference itself; otherwise edits to the result do not reach the field.
     */
    fun getDay(): ArrayList<String>? {
        if (day != null && !day!!.isEmpty()) {
            // Drop empty, "null" and "NODAYS" entries
            val rsv_day: MutableList<String> = ArrayList<String>()
            for (sting: String in day!!) {
                if (!TextUtils.isEmpty(sting) && !"null".equals(sting, ignoreCase = true)
                    && !"NODAYS".equals(sting, ignoreCase = true)
                ) {
                    rsv_day.add(sting)
                }
            }
            return rsv_day as ArrayList<String>?
        }
        return day
    }

    fun getOriginalDay(): ArrayList<String>? {
        return day
    }

    fun setDay(day: ArrayList<String>?) {
        this.day = day
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (day != null) {
            parcel.writeInt(1)
            parcel.writeInt(day!!.size)
            // The loop variable shadows the field. Writing the size first tells the reader how
            // many strings follow.
            for (day in day!!) {
                parcel.writeString(day)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(startTime)
        parcel.writeString(endTime)
        if (isChargeSet != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isChargeSet!!) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (isDefrost != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isDefrost!!) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (airCtrl != null) {
            parcel.writeInt(1)
            parcel.writeInt(airCtrl!!)
        } else {
            parcel.writeInt(0)
        }
        if (airTemp != null) {
            parcel.writeInt(1)
            airTemp!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<AEChargeReservation> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): AEChargeReservation {
            // Entries come from readString and may be null; the unchecked cast below keeps them as
            // they are.
            var day: ArrayList<String?>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                day = ArrayList(size)
                for (i in 0 until size) {
                    day.add(parcel.readString())
                }
            }
            return AEChargeReservation(
                day as ArrayList<String>?,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) AEUnit.CREATOR.createFromParcel(parcel) as AEUnit else null
            )

        }

        override fun newArray(size: Int): Array<AEChargeReservation?> {
            return arrayOfNulls<AEChargeReservation>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEChargeReservation> = Creator()
    }
}
