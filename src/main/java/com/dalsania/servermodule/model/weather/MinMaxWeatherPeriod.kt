/*
 * Holds a nullable maximum and minimum temperature for one period and parcels them, maximum first,
 * then minimum.
 */
package com.dalsania.servermodule.model.weather

import android.os.Parcel
import android.os.Parcelable

class MinMaxWeatherPeriod: Parcelable {

    var maxTempF: Int? = 0
    var minTempF: Int? = 0

    constructor() : this(0, 0)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable int is written as a 1 flag and its value, or as a lone 0: max 80 and min
        // null give 1, 80, 0.
        maxTempF?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }


        minTempF?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(
        maxTempF: Int? = 0,
        minTempF: Int? = 0
    ) {
        this.maxTempF = maxTempF
        this.minTempF = minTempF
    }

    companion object CREATOR : Parcelable.Creator<MinMaxWeatherPeriod> {
        override fun createFromParcel(parcel: Parcel): MinMaxWeatherPeriod {
            // The argument order matches the constructor's maxTempF, minTempF order, so the first
            // flag read belongs to the maximum.
            return MinMaxWeatherPeriod(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<MinMaxWeatherPeriod?> {
            return arrayOfNulls(size)
        }
    }
}
