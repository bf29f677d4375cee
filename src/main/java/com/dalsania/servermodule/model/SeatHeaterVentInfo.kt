/*
 * Carries the four heat-state strings drvSeatHeatState, astSeatHeatState, rlSeatHeatState and
 * rrSeatHeatState through a Parcel; each may be null since writeString encodes null itself.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class SeatHeaterVentInfo(
    var drvSeatHeatState: String? = null,
    var astSeatHeatState: String? = null,
    var rlSeatHeatState: String? = null,
    var rrSeatHeatState: String? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SeatHeaterVentInfo> {
        override fun createFromParcel(parcel: Parcel): SeatHeaterVentInfo {
            return SeatHeaterVentInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SeatHeaterVentInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * No field tags are written, only positions, so this order must equal the four readString
     * calls in createFromParcel or states come back under the wrong seat.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(drvSeatHeatState)
        dest.writeString(astSeatHeatState)
        dest.writeString(rlSeatHeatState)
        dest.writeString(rrSeatHeatState)
    }
}
