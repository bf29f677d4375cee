/*
 * Holds four optional EVUnit values, atc, etc3, etc2 and etc1, and moves them through a Parcel.
 * For each field in declared order, writeToParcel emits an int flag and then the EVUnit body if
 * the flag is 1. createFromParcel reads them back by position into the constructor. Reordering
 * either side, or the constructor parameters, would put values into the wrong fields.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class RemainTime(
    var atc: EVUnit? = null,
    var etc3: EVUnit? = null,
    var etc2: EVUnit? = null,
    var etc1: EVUnit? = null
) :
    Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: with only etc2 set, the parcel holds 0, 0, 1, etc2's data, 0, and the reader
        // returns atc, etc3 and etc1 as null.
        if (atc != null) {
            parcel.writeInt(1)
            atc?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (etc3 != null) {
            parcel.writeInt(1)
            etc3?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (etc2 != null) {
            parcel.writeInt(1)
            etc2?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (etc1 != null) {
            parcel.writeInt(1)
            etc1?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<RemainTime> {
        override fun createFromParcel(parcel: Parcel): RemainTime {
            return RemainTime(
                if (parcel.readInt() != 0) {
                    EVUnit.createFromParcel(parcel)
                } else {
                    null
                },
                if (parcel.readInt() != 0) {
                    EVUnit.createFromParcel(parcel)
                } else {
                    null
                },
                if (parcel.readInt() != 0) {
                    EVUnit.createFromParcel(parcel)
                } else {
                    null
                },
                if (parcel.readInt() != 0) {
                    EVUnit.createFromParcel(parcel)
                } else {
                    null
                }
            )
        }

        override fun newArray(size: Int): Array<RemainTime?> {
            return arrayOfNulls(size)
        }
    }
}
