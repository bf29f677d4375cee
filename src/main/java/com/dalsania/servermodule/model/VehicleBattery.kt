/*
 * Carries three integer battery fields across an Android Parcel: writeToParcel writes them in a
 * fixed order, and CREATOR rebuilds an instance by reading three ints back in the same order.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class VehicleBattery : Parcelable {
    private var sjbDeliveryMode = 0
    fun getSjbDeliveryMode(): Int {
        return sjbDeliveryMode
    }

    fun setSjbDeliveryMode(sjbDeliveryMode: Int) {
        this.sjbDeliveryMode = sjbDeliveryMode
    }

    var batSoc = 0
    var batState = 0

    constructor() {}

    constructor(sjbDeliveryMode: Int, batSoc: Int, batState: Int) {
        this.sjbDeliveryMode = sjbDeliveryMode
        this.batSoc = batSoc
        this.batState = batState
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(sjbDeliveryMode)
        dest.writeInt(batSoc)
        dest.writeInt(batState)
    }

    class Creator : Parcelable.Creator<VehicleBattery> {
        override fun createFromParcel(`in`: Parcel): VehicleBattery? {
            // Kotlin evaluates arguments left to right, so the three readInt calls map in turn to
            // sjbDeliveryMode, batSoc and batState.
            return VehicleBattery(`in`.readInt(), `in`.readInt(), `in`.readInt())
        }

        override fun newArray(size: Int): Array<VehicleBattery?> {
            return arrayOfNulls<VehicleBattery>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VehicleBattery> = Creator()
    }
}
