/*
 * Carries the four command strings drvSeatOptCmd, astSeatOptCmd, rlSeatOptCmd and rrSeatOptCmd
 * through a Parcel; each may be null because writeString encodes null itself.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class SeatHeaterVentCMD(
    var drvSeatOptCmd: String? = null,
    var astSeatOptCmd: String? = null,
    var rlSeatOptCmd: String? = null,
    var rrSeatOptCmd: String? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SeatHeaterVentCMD> {
        override fun createFromParcel(parcel: Parcel): SeatHeaterVentCMD {
            return SeatHeaterVentCMD(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SeatHeaterVentCMD?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Strings are matched by position only, so this order must equal the readString order in
     * createFromParcel; swapping two lines would silently swap those commands on the receiving
     * side.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(drvSeatOptCmd)
        dest.writeString(astSeatOptCmd)
        dest.writeString(rlSeatOptCmd)
        dest.writeString(rrSeatOptCmd)
    }
}
