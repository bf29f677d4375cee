/*
 * Holds the speed alert's two flags, the limit, the unit, the config id and the status, and writes
 * them to a Parcel and reads them back. The three strings are non-null in the constructor, so an
 * item written by writeToParcel always carries non-null strings.
 */
package com.teltara.bluelink.kotlin.model.entity.alertsetting

import android.os.Parcel
import android.os.Parcelable

class SpeedAlertItem(
        var isChecked: Boolean,
        var isEnable: Boolean,
        var speedLimit: Int,
        var speedUnit: String,
        var configId: String,
        var alertStatus: String

) : Parcelable {


    /**
     * Write order is the read order createFromParcel depends on: two flag ints, the limit int,
     * then unit, configId and alertStatus.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isChecked) 1 else 0)
        dest.writeInt(if (isEnable) 1 else 0)
        dest.writeInt(speedLimit)
        dest.writeString(speedUnit)
        dest.writeString(configId)
        dest.writeString(alertStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SpeedAlertItem?> {
            override fun createFromParcel(source: Parcel): SpeedAlertItem? {
                // The !! reads hold for parcels from writeToParcel, because the constructor only
                // accepts non-null strings.
                return SpeedAlertItem(
                        source.readInt() != 0,
                        source.readInt() != 0,
                        source.readInt(),
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<SpeedAlertItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
