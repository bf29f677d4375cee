/*
 * Holds a turn signal status flag and four per-lamp flags, filled from JSON through Gson names and
 * parceled as 1/0 ints. hasWarn condenses the per-lamp flags into one answer.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class TurnSignalLamp @JvmOverloads constructor(
    @SerializedName("rightRearLamp")
    var isRightRearLamp: Boolean = false,
    @SerializedName("turnSignalLampStatus")
    var isTurnSignalLampStatus: Boolean = false,
    @SerializedName("leftFrontLamp")
    var isLeftFrontLamp: Boolean = false,
    @SerializedName("rightFrontLamp")
    var isRightFrontLamp: Boolean = false,
    @SerializedName("leftRearLamp")
    var isLeftRearLamp: Boolean = false
) : Parcelable {
    fun hasWarn(): Boolean {
        // isTurnSignalLampStatus is left out, so status true with every lamp false gives false,
        // while any single lamp true gives true.
        return isRightRearLamp || isLeftFrontLamp || isRightFrontLamp || isLeftRearLamp
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans go out as 1 or 0 and return as readInt() != 0, in constructor order.
        dest.writeInt(if (isRightRearLamp) 1 else 0)
        dest.writeInt(if (isTurnSignalLampStatus) 1 else 0)
        dest.writeInt(if (isLeftFrontLamp) 1 else 0)
        dest.writeInt(if (isRightFrontLamp) 1 else 0)
        dest.writeInt(if (isLeftRearLamp) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TurnSignalLamp> =
            object : Parcelable.Creator<TurnSignalLamp> {
                override fun createFromParcel(parcel: Parcel): TurnSignalLamp {
                    return TurnSignalLamp(
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<TurnSignalLamp?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
