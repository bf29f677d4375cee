/*
 * Holds one place's current temperature, its minimum and maximum, a condition text, an icon string
 * and place fields, and moves them through an Android Parcel. writeToParcel and the CREATOR's
 * createFromParcel must walk the fields in the same order: three nullable ints, each as a presence
 * flag with an optional value, then five strings. A change to field order or count on one side has
 * to be made on the other side as well.
 */
package com.dalsania.servermodule.model.weather

import android.os.Parcel
import android.os.Parcelable

class CurrentFinalWeather: Parcelable {

    var tempF: Int? = 0
    var mMinTempF: Int? = 0
    var mMaxTempF: Int? = 0
    var weather: String? = ""
    var icon: String? = ""
    var mCityName: String? = ""
    var mState: String? = ""
    var mAddress: String? = ""

    /**
     * The no-arg form gives zero temperatures, null weather, icon and city, and empty state and
     * address.
     */
    constructor() : this(0, 0, 0, null, null, null, "", "")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeInt cannot take a null, so a 1 flag comes before the value and a lone 0 marks null:
        // tempF = 72 writes 1, 72, and null writes just 0.
        tempF?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }

        mMinTempF?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }

        mMaxTempF?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }

        parcel.writeString(weather)
        parcel.writeString(icon)
        parcel.writeString(mCityName)
        parcel.writeString(mState)
        parcel.writeString(mAddress)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(
        tempF: Int? = 0,
        minTempF: Int? = 0,
        maxTempF: Int? = 0,
        weather: String? = null,
        icon: String? = null,
        cityName: String? = null,
        state: String? = "",
        address: String? = ""
    ) {
        this.tempF = tempF
        mMinTempF = minTempF
        mMaxTempF = maxTempF
        this.weather = weather
        this.icon = icon
        mCityName = cityName
        mState = state
        mAddress = address
    }

    companion object CREATOR : Parcelable.Creator<CurrentFinalWeather> {
        override fun createFromParcel(parcel: Parcel): CurrentFinalWeather {
            // Kotlin evaluates these arguments left to right, so each flag read decides whether
            // the int after it is read, matching the write order.
            return CurrentFinalWeather(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CurrentFinalWeather?> {
            return arrayOfNulls(size)
        }
    }
}
