/*
 * Carries optional turn-signal, head and stop lamp readings across an Android Parcel and folds
 * their flags into one overall warning and four per-corner warnings. Each lamp is written as a 1
 * or 0 presence marker followed, when present, by its own fields, in the order turn signal, head,
 * stop, and the Parcel constructor reads them back in that same order.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class LampWireStatus(
    var turnSignalLamp: TurnSignalLamp? = null,
    var headLamp: HeadLamp? = null,
    var stopLamp: StopLamp? = null
) : Parcelable {

    /**
     * A 0 marker yields null without reading any lamp fields, so the next marker is read at the
     * right position.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0)
            TurnSignalLamp.CREATOR.createFromParcel(parcel) as TurnSignalLamp else null,
        if (parcel.readInt() != 0)
            HeadLamp.CREATOR.createFromParcel(parcel) as HeadLamp else null,
        if (parcel.readInt() != 0)
            StopLamp.CREATOR.createFromParcel(parcel) as StopLamp else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Reordering these three lines breaks the Parcel constructor, which expects turn signal,
        // head, stop.
        turnSignalLamp?.let { parcel.writeInt(1); it.writeToParcel(parcel, 0)} ?: parcel.writeInt(0)
        headLamp?.let { parcel.writeInt(1); it.writeToParcel(parcel, 0)} ?: parcel.writeInt(0)
        stopLamp?.let { parcel.writeInt(1); it.writeToParcel(parcel, 0)} ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int = 0

    fun hasWarn():Boolean{
        // A missing lamp counts as no warning. The || chain stops
        // at the first true, so a lamp after it is never consulted.
        return turnSignalLamp?.hasWarn() == true || headLamp?.hasWarn() == true || stopLamp?.hasWarn() == true
    }

    fun isHeadLeftWarn():Boolean{
       return turnSignalLamp?.isLeftFrontLamp == true || headLamp?.isLeftHighLamp == true || headLamp?.isLeftLowLamp == true || headLamp?.isLeftBifuncLamp == true
    }

    fun isHeadRightWarn():Boolean{
        return turnSignalLamp?.isRightFrontLamp == true || headLamp?.isRightHighLamp == true || headLamp?.isRightLowLamp == true || headLamp?.isRightBifuncLamp == true
    }

    /**
     * Rear corners combine the turn signal's rear lamps with the stop lamp; the head lamp is never
     * consulted here.
     */
    fun isRearLeftWarn():Boolean{
        return turnSignalLamp?.isLeftRearLamp == true || stopLamp?.isLeftLamp == true
    }

    fun isRearRightWarn():Boolean{
        return turnSignalLamp?.isRightRearLamp == true || stopLamp?.isRightLamp == true
    }

    companion object CREATOR : Parcelable.Creator<LampWireStatus> {
        override fun createFromParcel(parcel: Parcel): LampWireStatus {
            return LampWireStatus(parcel)
        }

        override fun newArray(size: Int): Array<LampWireStatus?> {
            return arrayOfNulls(size)
        }
    }
}
