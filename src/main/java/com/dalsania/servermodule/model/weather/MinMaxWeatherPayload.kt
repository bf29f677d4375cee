/*
 * Holds an optional list of MinMaxWeatherPeriod entries and parcels it as a presence flag, a
 * count, then each period's own fields in list order.
 */
package com.dalsania.servermodule.model.weather

import android.os.Parcel
import android.os.Parcelable

class MinMaxWeatherPayload: Parcelable {

    var periods: ArrayList<MinMaxWeatherPeriod>? = null

    constructor() : this(null)

    constructor(periods: ArrayList<MinMaxWeatherPeriod>? = null) {
        this.periods = periods
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list writes only 0, while an empty list writes 1 and then size 0, so the two come
        // back from a round trip as different values.
        periods?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach {
                it.writeToParcel(parcel, 0)
            }
        } ?: run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MinMaxWeatherPayload> {
        override fun createFromParcel(parcel: Parcel): MinMaxWeatherPayload {
            var periods: ArrayList<MinMaxWeatherPeriod>? = null
            if (parcel.readInt() != 0) {
                // The count read here sets how many periods are read next. With 2 periods the
                // layout is 1, 2, period, period.
                val arrayListLength = parcel.readInt()
                periods = ArrayList(arrayListLength)
                for (i in 0 until arrayListLength) {
                    periods.add(MinMaxWeatherPeriod.createFromParcel(parcel))
                }
            }
            return MinMaxWeatherPayload(periods)
        }

        override fun newArray(size: Int): Array<MinMaxWeatherPayload?> {
            return arrayOfNulls(size)
        }
    }
}
