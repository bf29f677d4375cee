/*
 * Pairs a CurrentWeather observation with a Place and parcels both, nesting each child's own
 * parcel layout inside this one. Reading follows writing: a flag, then the child's fields if the
 * flag is nonzero.
 */
package com.dalsania.servermodule.model.weather

import android.os.Parcel
import android.os.Parcelable

class CurrentWeatherPayload: Parcelable {
    var ob: CurrentWeather? = null
    var place: Place? = null

    constructor() : this(null, null)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each child gets a 1 flag before its fields, or a lone 0 when null, so createFromParcel
        // knows whether to call that child's CREATOR. ob is written before place and must be read
        // first.
        ob?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run {
            parcel.writeInt(0)
        }

        place?.let {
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
        ob: CurrentWeather? = null,
        place: Place? = null
    ) {
        this.ob = ob
        this.place = place
    }

    companion object CREATOR : Parcelable.Creator<CurrentWeatherPayload> {
        override fun createFromParcel(parcel: Parcel): CurrentWeatherPayload {
            return CurrentWeatherPayload(
                if (parcel.readInt() != 0) CurrentWeather.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) Place.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<CurrentWeatherPayload?> {
            return arrayOfNulls(size)
        }
    }
}
