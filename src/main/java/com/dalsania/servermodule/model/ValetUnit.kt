/*
 * Carries a nullable unit string and a double value across an Android Parcel: writeToParcel writes
 * the string and then the double, and CREATOR rebuilds an instance by reading them back in that
 * order.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class ValetUnit : Parcelable {
    var unit: String? = null
    var value: Double = 0.0

    constructor() {}
    constructor(unit: String?, value: Double) {
        this.unit = unit
        this.value = value
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(unit)
        dest.writeDouble(value)
    }

    class Creator : Parcelable.Creator<ValetUnit> {
        override fun createFromParcel(`in`: Parcel): ValetUnit? {
            // The reads must follow the write order exactly, because Parcel fields carry no names.
            return ValetUnit(`in`.readString(), `in`.readDouble())
        }

        override fun newArray(size: Int): Array<ValetUnit?> {
            return arrayOfNulls<ValetUnit>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ValetUnit> = Creator()
    }
}
