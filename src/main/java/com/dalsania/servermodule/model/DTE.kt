/*
 * Parcels an optional EVRangeByFuel together with a nullable String type. The nested object is
 * guarded by an int flag: 1 followed by its own parcel data, or 0 for null. type needs no flag
 * because writeString already carries null. CREATOR reads the flag, the nested object and then the
 * string in that order.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class DTE(rangeByFuel: EVRangeByFuel? = null, type: String? = null) : Parcelable {
    var rangeByFuel: EVRangeByFuel? = rangeByFuel

    var type: String? = type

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
        // Written after the nested object, so EVRangeByFuel's writer and CREATOR must consume the
        // same bytes or this string is read from the wrong position.
        dest.writeString(type)
    }

    companion object {
        @kotlin.jvm.JvmField
        val CREATOR: Parcelable.Creator<DTE> = object : Parcelable.Creator<DTE> {
            override fun createFromParcel(`in`: Parcel): DTE {
                val instance = DTE()
                if (`in`.readInt() == 0) {
                    instance.rangeByFuel = null
                } else {
                    instance.rangeByFuel = EVRangeByFuel.CREATOR.createFromParcel(`in`)
                }
                instance.type = `in`.readString()
                return instance
            }

            override fun newArray(size: Int): Array<DTE?> {
                return arrayOfNulls(size)
            }
        }
    }
}
