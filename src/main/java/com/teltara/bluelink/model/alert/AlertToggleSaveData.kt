/*
 * A parcelable record of one alert toggle: a user name, a VIN and an on/off string.
 * `writeToParcel` and the private parcel constructor must use the same field order.
 */
package com.teltara.bluelink.model.alert

import android.os.Parcel
import android.os.Parcelable

class AlertToggleSaveData (var userName: String? = null,
                           var vin: String? = null,
                            var onoff: String? = null): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must match the reads in the private constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userName)
        parcel.writeString(vin)
        parcel.writeString(onoff)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlertToggleSaveData> =
            object : Parcelable.Creator<AlertToggleSaveData> {
                override fun createFromParcel(parcel: Parcel): AlertToggleSaveData {
                    return AlertToggleSaveData(parcel)
                }

                override fun newArray(size: Int): Array<AlertToggleSaveData?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Starts from the defaults and then overwrites each field in the order it was written.
     */
    private constructor(parcel: Parcel) : this() {
        userName = parcel.readString()
        vin = parcel.readString()
        onoff = parcel.readString()
    }
}
