/*
 * Holds an alert status and an optional ValetDistance, and writes them to a Parcel as the status
 * string, a 1/0 presence flag, then the distance's own fields.
 */
package com.dalsania.servermodule.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
class Valet : Parcelable {

    constructor(alertStatus: String?, distance: ValetDistance?) {
        this.alertStatus = alertStatus
        this.distance = distance
    }

    constructor()

    var alertStatus: String? = null

    var distance: ValetDistance? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(alertStatus)
        if (distance!=null){
            dest.writeInt(1)
            distance!!.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<Valet> {
        /**
         * Kotlin evaluates arguments left to right, so the status string is read before the flag,
         * matching writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = Valet(
            parcel.readString(),
            if (parcel.readInt() != 0) ValetDistance.CREATOR.createFromParcel(parcel) else null
        )
        override fun newArray(size: Int): Array<Valet?> = arrayOfNulls(size)
    }
}
