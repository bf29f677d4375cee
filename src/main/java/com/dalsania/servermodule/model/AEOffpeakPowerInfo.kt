/*
 * Holds an Int flag and two AETimeUnit time slots, and moves them through a Parcel with a 1/0
 * marker before each field. The default arguments build a fresh AETimeUnit for each slot of every
 * new instance. The Creator reads the flag, slot 1 and slot 2 in the order they were written,
 * using AETimeUnit.CREATOR for both slots.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class AEOffpeakPowerInfo @JvmOverloads constructor(
    var offPeakPowerFlag: Int? = 0,
    var offPeakPowerTime1: AETimeUnit? = AETimeUnit(),
    var offPeakPowerTime2: AETimeUnit? = AETimeUnit()
) : Parcelable {

    /**
     * Copies the reference, not the contents: afterwards both slots point at one AETimeUnit, so a
     * change made through either shows in both until one slot is given a new object.
     */
    fun cloneOffPeak1ToOffPeak2() {
        offPeakPowerTime2 = offPeakPowerTime1
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (offPeakPowerFlag != null) {
            parcel.writeInt(1)
            parcel.writeInt(offPeakPowerFlag!!)
        } else {
            parcel.writeInt(0)
        }
        if (offPeakPowerTime1 != null) {
            parcel.writeInt(1)
            offPeakPowerTime1!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (offPeakPowerTime2 != null) {
            parcel.writeInt(1)
            offPeakPowerTime2!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<AEOffpeakPowerInfo> {
        override fun createFromParcel(parcel: Parcel): AEOffpeakPowerInfo {
            return AEOffpeakPowerInfo(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) AETimeUnit.CREATOR.createFromParcel(parcel) as AETimeUnit else null,
                if (parcel.readInt() != 0) AETimeUnit.CREATOR.createFromParcel(parcel) as AETimeUnit else null
            )
        }

        override fun newArray(size: Int): Array<AEOffpeakPowerInfo?> {
            return arrayOfNulls<AEOffpeakPowerInfo>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEOffpeakPowerInfo> = Creator()
    }
}
