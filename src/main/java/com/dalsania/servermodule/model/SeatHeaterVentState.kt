/*
 * Carries four nullable integer seat-heat levels through an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must agree on field order and on the presence flag before each value,
 * so a new field has to go in the same position in both.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class SeatHeaterVentState(
    var drvSeatHeatState: Int? = 0,
    var astSeatHeatState: Int? = 0,
    var rlSeatHeatState: Int? = 0,
    var rrSeatHeatState: Int? = 0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each level is written as a flag int (1 present, 0 null), followed by the value only when
        // present; for example drv = 2 writes 1, 2, while a null drv writes just 0.
        if (drvSeatHeatState != null) {
            dest.writeInt(1)
            dest.writeInt(drvSeatHeatState!!)
        } else {
            dest.writeInt(0)
        }
        if (astSeatHeatState != null) {
            dest.writeInt(1)
            dest.writeInt(astSeatHeatState!!)
        } else {
            dest.writeInt(0)
        }
        if (rlSeatHeatState != null) {
            dest.writeInt(1)
            dest.writeInt(rlSeatHeatState!!)
        } else {
            dest.writeInt(0)
        }
        if (rrSeatHeatState != null) {
            dest.writeInt(1)
            dest.writeInt(rrSeatHeatState!!)
        } else {
            dest.writeInt(0)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SeatHeaterVentState> = object : Parcelable.Creator<SeatHeaterVentState> {

            override fun createFromParcel(source: Parcel): SeatHeaterVentState {
                // Each argument reads the flag first and reads a value only when the flag is
                // nonzero. Arguments are evaluated left to right, so the pairs come back in drv,
                // ast, rl, rr order.
                return SeatHeaterVentState(
                    if (source.readInt() !== 0) source.readInt() else null,
                    if (source.readInt() !== 0) source.readInt() else null,
                    if (source.readInt() !== 0) source.readInt() else null,
                    if (source.readInt() !== 0) source.readInt() else null
                )
            }

            override fun newArray(size: Int): Array<SeatHeaterVentState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
