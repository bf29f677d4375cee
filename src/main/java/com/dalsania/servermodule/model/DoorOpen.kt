/*
 * Carries four nullable integers, one per door, and flattens them to an Android Parcel and back.
 * writeToParcel emits each field as an int marker followed by its value when present. The nested
 * Creator, exposed through CREATOR, reads the same pairs in the same front-left, front-right,
 * back-left, back-right order.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class DoorOpen(var frontLeft: Int? = 0, var frontRight: Int? = 0, var backLeft: Int? = 0, var backRight: Int? = 0):Parcelable{

    override fun describeContents(): Int = 0

    /**
     * Each field becomes 1 then its value, or a lone 0 for null; for frontLeft 5 and frontRight
     * null the parcel starts 1, 5, 0.
     */
    override fun writeToParcel(dest: Parcel, flag: Int) {
        if (frontLeft != null) {
            dest.writeInt(1)
            dest.writeInt(frontLeft!!)
        } else {
            dest.writeInt(0)
        }

        if (frontRight != null) {
            dest.writeInt(1)
            dest.writeInt(frontRight!!)
        } else {
            dest.writeInt(0)
        }

        if (backLeft != null) {
            dest.writeInt(1)
            dest.writeInt(backLeft!!)
        } else {
            dest.writeInt(0)
        }

        if (backRight != null) {
            dest.writeInt(1)
            dest.writeInt(backRight!!)
        } else {
            dest.writeInt(0)
        }
    }

    class Creator:Parcelable.Creator<DoorOpen>{
        override fun createFromParcel(parcel: Parcel): DoorOpen {
            // Kotlin evaluates these arguments left to right, so each marker read is followed by
            // its own value read; a 0 marker yields null, not the constructor default of 0.
            return DoorOpen(
                if (parcel.readInt() != 0) {
                    parcel.readInt()
                } else {
                    null
                },
                if (parcel.readInt() != 0) {
                    parcel.readInt()
                } else {
                    null
                },
                if (parcel.readInt() != 0) {
                    parcel.readInt()
                } else {
                    null
                },
                if (parcel.readInt() != 0) {
                    parcel.readInt()
                } else {
                    null
                }
            )
        }

        override fun newArray(size: Int): Array<DoorOpen?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DoorOpen> = Creator()
    }
}
