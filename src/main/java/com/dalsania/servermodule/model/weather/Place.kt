/*
 * Holds a place name, state and country and parcels them as three strings. There is no parcel
 * constructor: CREATOR reads the three strings straight into the primary constructor, in the order
 * that writeToParcel wrote them.
 */
package com.dalsania.servermodule.model.weather

import android.os.Parcel
import android.os.Parcelable

/**
 * Where an observation was taken, as the weather reply names it. Layout is name, state, country.
 */
class Place(
    var name: String? = null,
    var state: String? = null,
    var country: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(state)
        parcel.writeString(country)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Place> {
        override fun createFromParcel(parcel: Parcel): Place {
            return Place(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Place?> {
            return arrayOfNulls(size)
        }
    }
}
