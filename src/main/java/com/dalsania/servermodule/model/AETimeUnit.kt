/*
 * Parcelable holder for a start and an end time string, which are written and read back as plain
 * strings in the same order.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class AETimeUnit(): Parcelable {
    constructor(start:String? = null, end:String? = null) : this() {
        this.startTime = start
        this.endTime = end
    }

    var startTime:String? = null
    var endTime:String? = null

    companion object CREATOR : Parcelable.Creator<AETimeUnit> {
        override fun createFromParcel(parcel: Parcel): AETimeUnit {
            return AETimeUnit(
                start = parcel.readString(),
                end = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AETimeUnit?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes startTime and then endTime, the order createFromParcel reads them in; writeString
     * carries nulls through.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(startTime)
        dest.writeString(endTime)
    }


}
