/*
 * Holds an overall tire pressure warning lamp value plus one value per wheel, all ints, and
 * parcels them as five ints in constructor order.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class TirePressureLamp @JvmOverloads constructor(
    var tirePressureWarningLampAll: Int = 0,
    var tirePressureWarningLampFrontLeft: Int = 0,
    var tirePressureWarningLampFrontRight: Int = 0,
    var tirePressureWarningLampRearLeft: Int = 0,
    var tirePressureWarningLampRearRight: Int = 0
) : Parcelable {
    /**
     * Sums only the four per-wheel values and leaves the overall value out, so front-left 1 and
     * rear-right 1 give 2, whatever tirePressureWarningLampAll holds.
     */
    fun getTirePressureWarningLamp4Tires(): Int {
        return tirePressureWarningLampFrontLeft + tirePressureWarningLampFrontRight + tirePressureWarningLampRearLeft + tirePressureWarningLampRearRight
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // createFromParcel passes the five reads straight into the constructor, whose arguments
        // Kotlin evaluates left to right, so this write order must match the parameter order.
        dest.writeInt(tirePressureWarningLampAll)
        dest.writeInt(tirePressureWarningLampFrontLeft)
        dest.writeInt(tirePressureWarningLampFrontRight)
        dest.writeInt(tirePressureWarningLampRearLeft)
        dest.writeInt(tirePressureWarningLampRearRight)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TirePressureLamp> =
            object : Parcelable.Creator<TirePressureLamp> {
                override fun createFromParcel(parcel: Parcel): TirePressureLamp {
                    return TirePressureLamp(
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<TirePressureLamp?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
