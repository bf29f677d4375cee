/*
 * Holds a set of optional numeric readings plus one nested DRVDistance, and carries them through
 * an Android Parcel. writeToParcel writes each field in declaration order as an int presence flag,
 * followed by the value only when the field is non-null. The Parcel constructor reads them back in
 * that same order, so both lists must change together. CREATOR is the entry point the platform
 * uses to rebuild single instances or arrays.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class FCEVStatus(
    var co2rdcTripDist        : Int?               = 0,
    var co2rdcTripDistUnit    : Int?               = 0,
    var airPur                : Double?            = 0.0,
    var h2TankCap             : Double?            = 0.0,
    var airPurforMan          : Int?               = 0,
    var avgFCL                : Double?            = 0.0,
    var avgFCLUnit            : Int?               = 0,
    var drvDistance           : DRVDistance?       = null,
    var co2rdc                : Double?            = 0.0
) : Parcelable {
    /**
     * Each argument reads a flag first. A flag of 0 yields null and consumes nothing more; any
     * other flag means the value follows. Named arguments are evaluated in the order they are
     * written here, which matches the write order in writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        co2rdcTripDist = if (parcel.readInt() != 0) parcel.readInt() else null,
        co2rdcTripDistUnit = if (parcel.readInt() != 0) parcel.readInt() else null,
        airPur = if (parcel.readInt() != 0) parcel.readDouble() else null,
        h2TankCap = if (parcel.readInt() != 0) parcel.readDouble() else null,
        airPurforMan = if (parcel.readInt() != 0) parcel.readInt() else null,
        avgFCL = if (parcel.readInt() != 0) parcel.readDouble() else null,
        avgFCLUnit = if (parcel.readInt() != 0) parcel.readInt() else null,
        drvDistance = if (parcel.readInt() != 0) DRVDistance.CREATOR.createFromParcel(parcel) else null,
        co2rdc = if (parcel.readInt() != 0) parcel.readDouble() else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, 5 is written as the ints 1 then 5, while null is written as the single int
        // 0. A null field therefore takes one slot instead of two, and the reader must skip the
        // value read in that case.
        if (co2rdcTripDist != null) {
            parcel.writeInt(1)
            parcel.writeInt(co2rdcTripDist!!)
        } else {
            parcel.writeInt(0)
        }

        if (co2rdcTripDistUnit != null) {
            parcel.writeInt(1)
            parcel.writeInt(co2rdcTripDistUnit!!)
        } else {
            parcel.writeInt(0)
        }

        if (airPur != null) {
            parcel.writeInt(1)
            parcel.writeDouble(airPur!!)
        } else {
            parcel.writeInt(0)
        }

        if (h2TankCap != null) {
            parcel.writeInt(1)
            parcel.writeDouble(h2TankCap!!)
        } else {
            parcel.writeInt(0)
        }

        if (airPurforMan != null) {
            parcel.writeInt(1)
            parcel.writeInt(airPurforMan!!)
        } else {
            parcel.writeInt(0)
        }

        if (avgFCL != null) {
            parcel.writeInt(1)
            parcel.writeDouble(avgFCL!!)
        } else {
            parcel.writeInt(0)
        }

        if (avgFCLUnit != null) {
            parcel.writeInt(1)
            parcel.writeInt(avgFCLUnit!!)
        } else {
            parcel.writeInt(0)
        }

        // The nested object writes its own fields inline right after the flag, so
        // DRVDistance.CREATOR must be the reader used for this slot in the constructor.
        drvDistance?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run {
            parcel.writeInt(0)
        }

        if (co2rdc != null) {
            parcel.writeInt(1)
            parcel.writeDouble(co2rdc!!)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FCEVStatus> {
        override fun createFromParcel(parcel: Parcel): FCEVStatus {
            return FCEVStatus(parcel)
        }

        override fun newArray(size: Int): Array<FCEVStatus?> {
            return arrayOfNulls(size)
        }
    }
}
