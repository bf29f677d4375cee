/*
 * Wraps an optional list of TargetSOCItem and copies it across a Parcel as a presence flag, then a
 * size, then each item's own fields.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class EVStatusReservInfo(
    var targetSOClist: ArrayList<TargetSOCItem>? = null
) : Parcelable {
    /**
     * Reads in the same order as the writer. A flag of 0 gives null, so null and empty lists stay
     * distinct after a round trip.
     */
    private constructor(parcel: Parcel) : this (
    if (parcel.readInt() == 0) null else ArrayList<TargetSOCItem>().apply { repeat(parcel.readInt()) {add(TargetSOCItem.CREATOR.createFromParcel(parcel))} }
            )
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        targetSOClist?.let{
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach{t-> t.writeToParcel(parcel,0)}
        }?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EVStatusReservInfo> {
        override fun createFromParcel(parcel: Parcel): EVStatusReservInfo {
            return EVStatusReservInfo(parcel)
        }

        override fun newArray(size: Int): Array<EVStatusReservInfo?> {
            return arrayOfNulls(size)
        }
    }
}
