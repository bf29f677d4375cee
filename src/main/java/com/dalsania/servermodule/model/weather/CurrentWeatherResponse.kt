/*
 * Wraps a success flag and an optional CurrentWeatherPayload for a current-weather reply, and
 * parcels them as an int boolean followed by the nested payload.
 */
package com.dalsania.servermodule.model.weather

import android.os.Parcel
import android.os.Parcelable

class CurrentWeatherResponse: Parcelable {
    var success = false
    var response: CurrentWeatherPayload? = null

    constructor() : this(false, null)

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // The boolean is stored as int 1 or 0, and on reading any nonzero value counts as true.
        parcel.writeInt(if (success) 1 else 0)

        // A 1 flag precedes the nested payload's fields and a lone 0 stands for null, so a failed
        // reply with no payload parcels as just 0, 0.
        response?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(
        success: Boolean = false,
        response: CurrentWeatherPayload? = null
    ) {
        this.success = success
        this.response = response
    }

    companion object CREATOR : Parcelable.Creator<CurrentWeatherResponse> {
        override fun createFromParcel(parcel: Parcel): CurrentWeatherResponse {
            return CurrentWeatherResponse(
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) CurrentWeatherPayload.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<CurrentWeatherResponse?> {
            return arrayOfNulls(size)
        }
    }
}
