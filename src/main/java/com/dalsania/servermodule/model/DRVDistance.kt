/*
 * Pairs an optional RangeByFuel with an optional Int type and parcels both, putting a presence
 * flag before each so that null survives the round trip. A 0 flag means null. A 1 flag is followed
 * by the value, and rangeByFuel delegates to its own writeToParcel and CREATOR. createFromParcel
 * must read flags and values in exactly the order writeToParcel writes them.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class DRVDistance(rangeByFuel: RangeByFuel? = null, type: Int? = 0) : Parcelable {
    var rangeByFuel: RangeByFuel? = rangeByFuel

    var type: Int? = type

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (rangeByFuel != null) {
            dest.writeInt(1)
            rangeByFuel!!.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        if (type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(type!!)
        }
    }

    companion object {
        @kotlin.jvm.JvmField
        val CREATOR: Parcelable.Creator<DRVDistance> = object : Parcelable.Creator<DRVDistance> {
            override fun createFromParcel(`in`: Parcel): DRVDistance {
                // The constructor default of 0 for type is not kept: the parcel's flag decides, so
                // a written null comes back as null rather than 0.
                val instance = DRVDistance()
                if (`in`.readInt() == 0) {
                    instance.rangeByFuel = null
                } else {
                    instance.rangeByFuel = RangeByFuel.CREATOR.createFromParcel(`in`)
                }
                if (`in`.readInt() == 0) {
                    instance.type = null
                } else {
                    instance.type = `in`.readInt()
                }
                return instance
            }

            override fun newArray(size: Int): Array<DRVDistance?> {
                return arrayOfNulls(size)
            }
        }
    }
}
