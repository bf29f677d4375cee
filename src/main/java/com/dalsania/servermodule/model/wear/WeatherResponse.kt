/*
 * Holds city, icon, temperature and weather name as nullable strings and moves them through a
 * Parcel in that fixed order. toString prints the object as Gson JSON.
 */
package com.dalsania.servermodule.model.wear

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

class WeatherResponse (

	var city : String? = null,

	var icon : String? = null,

	var temperature : String? = null,

	var weatherName : String? = null

) : Parcelable {

	/**
	 * Builds a new Gson on each call and serializes the fields under their property names.
	 */
	override fun toString(): String {
		return Gson().toJson(this)
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(city)
		parcel.writeString(icon)
		parcel.writeString(temperature)
		parcel.writeString(weatherName)
	}

	companion object CREATOR : Parcelable.Creator<WeatherResponse> {
		override fun createFromParcel(parcel: Parcel): WeatherResponse {
			// The four readString calls map by position to the constructor parameters. Reordering
			// fields in either method would silently swap values, for example city with icon.
			return WeatherResponse(parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString())
		}

		override fun newArray(size: Int): Array<WeatherResponse?> {
			return arrayOfNulls(size)
		}
	}
}
