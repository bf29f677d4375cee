/*
 * Carries a temperature, a condition text and an icon string for current weather, and writes them
 * to and reads them from an Android Parcel in one order: the int, then two strings.
 */
package com.dalsania.servermodule.model.weather

import android.os.Parcel
import android.os.Parcelable

class CurrentWeather : Parcelable {

    var tempF = 0
    var weather: String? = ""
    var icon: String? = ""

    constructor() : this(0, null, null)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // tempF is not nullable, so it is written without the presence flag that the nullable
        // temperatures in this package use.
        parcel.writeInt(tempF)
        parcel.writeString(weather)
        parcel.writeString(icon)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(tempF: Int = 0, weather: String? = null, icon: String? = null) {
        this.tempF = tempF
        this.weather = weather
        this.icon = icon
    }

    companion object CREATOR : Parcelable.Creator<CurrentWeather> {
        override fun createFromParcel(parcel: Parcel): CurrentWeather {
            return CurrentWeather(parcel.readInt(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<CurrentWeather?> {
            return arrayOfNulls(size)
        }
    }
}
