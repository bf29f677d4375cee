/*
 * Carries dealer contact and location data, including a list of phones, coordinates, website,
 * service link and distance, as an open Parcelable class. writeToParcel lays out the phone list,
 * strings and coordinates in a fixed sequence, and CREATOR.createFromParcel reads them in that
 * same sequence, so the two must change together.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

/**
 * The address, city, zip, website and second address line default to empty strings and the
 * coordinates default to 0.0, while the other fields default to null. Parcel.writeString keeps an
 * empty string distinct from null.
 */
open class SuperRequest constructor(var phones: ArrayList<Phone>? = null,
            var dealerCode: String? = null,
            var dealerName: String? = null,
            var email: String? = null,
            var address1: String? = "",
            var city: String? = "",
            var state: String? = null,
            var zip: String? = "",
            var lat: Double? = 0.0,
            var lon: Double? = 0.0,
            var dealerWebsite: String? = "",
            var preferred: String? = null,
            var address2: String? = "",
            var serviceUrl: String? = null,
            var distance: String? = null,
            var distanceUnit: String? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null list writes a single 0. Otherwise the code writes 1, then the count, then each
        // phone's own fields, so a list of two phones writes 1, 2, phone one, phone two.
        if (phones != null) {
            dest.writeInt(1)
            dest.writeInt(phones!!.size)
            for (phone in phones!!) {
                phone.writeToParcel(dest, 0)
            }
        } else {
            dest.writeInt(0)
        }
        dest.writeString(dealerCode)
        dest.writeString(dealerName)
        dest.writeString(email)
        dest.writeString(address1)
        dest.writeString(city)
        dest.writeString(state)
        dest.writeString(zip)
        // Coordinates use the same flag scheme as the phone list: a set lat writes 1 and then the
        // double, while a null lat writes only 0.
        if (lat != null) {
            dest.writeInt(1)
            dest.writeDouble(lat!!)
        } else {
            dest.writeInt(0)
        }
        if (lon != null) {
            dest.writeInt(1)
            dest.writeDouble(lon!!)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(dealerWebsite)
        dest.writeString(preferred)
        dest.writeString(address2)
        dest.writeString(serviceUrl)
        dest.writeString(distance)
        dest.writeString(distanceUnit)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SuperRequest> = object : Parcelable.Creator<SuperRequest> {

            override fun createFromParcel(source: Parcel): SuperRequest {
                return SuperRequest(if (source.readInt() !== 0) {
                    // element count precedes the phone entries
                    val size = source.readInt()
                    // Each phone is rebuilt by Phone.CREATOR reading directly from the shared
                    // parcel. It must consume exactly what Phone.writeToParcel produced, or every
                    // later field is misread.
                    val arrayList = ArrayList<Phone>(size)
                    for (index in 0 until size) {
                        arrayList.add(Phone.CREATOR.createFromParcel(source))
                    }
                    arrayList
                } else null,
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        if (source.readInt() !== 0) source.readDouble() else null,
                        if (source.readInt() !== 0) source.readDouble() else null,
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString())
            }

            override fun newArray(size: Int): Array<SuperRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
