/*
 * Carries four nullable door integers through a Parcel, each written as a flag int and, if
 * present, its value; reads must keep the same backLeft, backRight, frontLeft, frontRight order or
 * values land on the wrong door.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class SVMDoor(
    var backLeft: Int? = 0,
    var backRight: Int? = 0,
    var frontLeft: Int? = 0,
    var frontRight: Int? = 0
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SVMDoor> {
        override fun createFromParcel(parcel: Parcel): SVMDoor {
            // Each pair of reads mirrors one write block: a zero flag gives null without consuming
            // a value int, so the next read is the next door's flag.
            return SVMDoor(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<SVMDoor?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For example backLeft = 3 writes 1 then 3, while backLeft = null writes only 0.
        backLeft?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: run { dest.writeInt(0) }
        backRight?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: run { dest.writeInt(0) }
        frontLeft?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: run { dest.writeInt(0) }
        frontRight?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: run { dest.writeInt(0) }
    }
}
