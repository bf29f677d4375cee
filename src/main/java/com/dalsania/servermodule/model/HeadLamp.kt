/*
 * Carries on/off flags for each headlamp element, read from JSON by Gson through the
 * @SerializedName keys and passed between Android components as a Parcelable. hasWarn reduces the
 * individual lamp flags to one boolean, and the Parcel path stores each flag as a 1 or 0 int in a
 * fixed order.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class HeadLamp : Parcelable {

    @SerializedName("rightHighLamp")
    var isRightHighLamp = false

    @SerializedName("leftBifuncLamp")
    var isLeftBifuncLamp = false

    @SerializedName("headLampStatus")
    var isHeadLampStatus = false

    @SerializedName("rightLowLamp")
    var isRightLowLamp = false

    @SerializedName("leftLowLamp")
    var isLeftLowLamp = false

    @SerializedName("leftHighLamp")
    var isLeftHighLamp = false

    @SerializedName("rightBifuncLamp")
    var isRightBifuncLamp = false

    constructor()

    constructor(
        isRightHighLamp: Boolean,
        isLeftBifuncLamp: Boolean,
        isHeadLampStatus: Boolean,
        isRightLowLamp: Boolean,
        isLeftLowLamp: Boolean,
        isLeftHighLamp: Boolean,
        isRightBifuncLamp: Boolean
    ) {
        this.isRightHighLamp = isRightHighLamp
        this.isLeftBifuncLamp = isLeftBifuncLamp
        this.isHeadLampStatus = isHeadLampStatus
        this.isRightLowLamp = isRightLowLamp
        this.isLeftLowLamp = isLeftLowLamp
        this.isLeftHighLamp = isLeftHighLamp
        this.isRightBifuncLamp = isRightBifuncLamp
    }

    /**
     * Arguments are evaluated left to right, so the seven reads follow the seven-argument
     * constructor's parameter order, which must match the order writeToParcel uses; any non-zero
     * int reads as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    /**
     * True when any of the six per-lamp flags is set; isHeadLampStatus is left out, so an object
     * with only that flag true gives false.
     */
    fun hasWarn(): Boolean {
        return isRightHighLamp || isLeftBifuncLamp || isRightLowLamp || isLeftLowLamp || isLeftHighLamp || isRightBifuncLamp
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isRightHighLamp) 1 else 0)
        parcel.writeInt(if (isLeftBifuncLamp) 1 else 0)
        parcel.writeInt(if (isHeadLampStatus) 1 else 0)
        parcel.writeInt(if (isRightLowLamp) 1 else 0)
        parcel.writeInt(if (isLeftLowLamp) 1 else 0)
        parcel.writeInt(if (isLeftHighLamp) 1 else 0)
        parcel.writeInt(if (isRightBifuncLamp) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HeadLamp> {
        override fun createFromParcel(parcel: Parcel): HeadLamp {
            return HeadLamp(parcel)
        }

        override fun newArray(size: Int): Array<HeadLamp?> {
            return arrayOfNulls(size)
        }
    }
}
