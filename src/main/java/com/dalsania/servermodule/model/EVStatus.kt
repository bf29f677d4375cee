/*
 * Carries a vehicle's battery and charging snapshot and copies it across an Android Parcel.
 * writeToParcel writes the fields in declaration order, and the private parcel constructor reads
 * them back in exactly that order, so the two must always change together. Each nullable field is
 * preceded by a 1/0 presence flag, and each list also by its size. A null field therefore takes
 * one int, while an empty list takes two (1, then 0). Nested values delegate to their own
 * writeToParcel and CREATOR.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Both diffs feed the derived batteryCharge rule, and their defaults of 0 never make that rule
 * true on their own.
 */
class EVStatus(
    var timeDiff : Long = 0,
    var valueDiff : Int = 0,
    var batteryStatus : Int? = 0 ,
    var batteryPlugin : Int? = 0 ,
    var remainTime : ArrayList<EVUnit>? = null ,
    var remainTime2 : RemainTime? = null ,
    var drvDistance : ArrayList<EVDriveDistance>? = null,
    var reservChargeInfos : EVStatusReservInfo? = null
) : Parcelable {
    // Also reported as charging when the value rose by more than 2 within a short time span
    var batteryCharge : Boolean = false
        get() = field || (valueDiff > 2 && timeDiff < 10)
    /**
     * batteryCharge is written last to the parcel, so a copy read back keeps the charging state
     * as well as the derived rule, for example valueDiff 3 with timeDiff 5.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else ArrayList<EVUnit>().apply { repeat(parcel.readInt()) {add(EVUnit.CREATOR.createFromParcel(parcel))} },
        if (parcel.readInt() == 0) null else RemainTime.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ArrayList<EVDriveDistance>().apply { repeat(parcel.readInt()) {add(EVDriveDistance.CREATOR.createFromParcel(parcel))} }  ,
        if (parcel.readInt() == 0) null else EVStatusReservInfo.CREATOR.createFromParcel(parcel)
    ) {
        // This runs only after the primary constructor has consumed every earlier value, which
        // matches the write side, where this flag comes last.
        batteryCharge = parcel.readInt() != 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(timeDiff)
        parcel.writeInt(valueDiff)
        batteryStatus?.also{
            parcel.writeInt(1)
            parcel.writeInt(it)
        }?: parcel.writeInt(0)
        batteryPlugin?.also{
            parcel.writeInt(1)
            parcel.writeInt(it)
        }?: parcel.writeInt(0)
        // A two-element list is written as 1, then 2, then each EVUnit's int and double in turn.
        remainTime?.let{
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach{t-> t.writeToParcel(parcel,0)}
        }?: parcel.writeInt(0)
        remainTime2?.also{
            parcel.writeInt(1)
            it.writeToParcel(parcel,0)

        }?: parcel.writeInt(0)
        drvDistance?.also{
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach{t-> t.writeToParcel(parcel,0)}
        }?: parcel.writeInt(0)
        reservChargeInfos?.also{
            parcel.writeInt(1)
            it.writeToParcel(parcel,0)

        }?: parcel.writeInt(0)
        // The getter result is written, not the raw field, so the reader stores the derived state
        // as a plain flag.
        parcel.writeInt(if (batteryCharge) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EVStatus> {
        override fun createFromParcel(parcel: Parcel): EVStatus {
            return EVStatus(parcel)
        }

        override fun newArray(size: Int): Array<EVStatus?> {
            return arrayOfNulls(size)
        }
    }
}
