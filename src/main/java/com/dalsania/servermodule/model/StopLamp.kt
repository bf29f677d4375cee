/*
 * Models stop-lamp state as three booleans, which Gson maps from JSON keys through SerializedName
 * and which are packed into a Parcel as integers.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class StopLamp(
    @SerializedName("stopLampStatus")
    var isStopLampStatus:Boolean=false,
    @SerializedName("leftLamp")
    var isLeftLamp:Boolean=false,
    @SerializedName("rightLamp")
    var isRightLamp:Boolean=false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reports a warning when either side lamp flag is set, and isStopLampStatus plays no part. For
     * example, left = false and right = true gives true.
     */
    fun hasWarn():Boolean{
        return isLeftLamp || isRightLamp
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each boolean goes out as 1 or 0 and comes back true for any nonzero int, in the same
        // three-field order.
        dest.writeInt((if (this.isStopLampStatus) 1 else 0))
        dest.writeInt((if (this.isLeftLamp) 1 else 0))
        dest.writeInt((if (this.isRightLamp) 1 else 0))
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<StopLamp> = object : Parcelable.Creator<StopLamp> {

            override fun createFromParcel(source: Parcel): StopLamp {
                return StopLamp(source.readInt() !== 0,source.readInt() !== 0,source.readInt() !== 0)
            }

            override fun newArray(size: Int): Array<StopLamp?> {
                return arrayOfNulls(size)
            }
        }
    }
}
