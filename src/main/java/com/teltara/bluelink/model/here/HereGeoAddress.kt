/*
 * Holds the parts of a geocoded address, which Gson maps from capitalized JSON keys, and parcels
 * all eight as nullable strings in declaration order. label is a plain constructor parameter that
 * feeds a property with a custom getter. Every read of it, including the one in writeToParcel,
 * therefore returns the text with each "<br/>" replaced by a space.
 */
package com.teltara.bluelink.model.here

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class HereGeoAddress (
    @Expose
    @SerializedName("County")
    var county: String? = null,

    @Expose
    @SerializedName("City")
    var city: String? = null,

    @Expose
    @SerializedName("State")
    var state: String? = null,

    @Expose
    @SerializedName("Street")
    var street: String? = null,

    @Expose
    @SerializedName("PostalCode")
    var postalCode: String? = null,

    @Expose
    @SerializedName("District")
    var district: String? = null,

    @Expose
    @SerializedName("Country")
    var country: String? = null,

    label: String? = null
) : Parcelable {
    @Expose
    @SerializedName("Label")
    var label: String? = label
        // Replaces HTML line breaks with spaces and keeps the cleaned value
        get() {
            val current = field
            // A null label is returned unchanged. Otherwise every occurrence is replaced, so "1
            // Main St<br/>Springfield" becomes "1 Main St Springfield", and other spellings such
            // as "<br>" are left as they are.
            if (current != null) {
                field = current.replace("<br/>", " ")
            }
            return field
        }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(county)
            writeString(city)
            writeString(state)
            writeString(street)
            writeString(postalCode)
            writeString(district)
            writeString(country)
            // This read goes through the getter, so the parcel carries the cleaned label, and a
            // label read back from a parcel is already cleaned.
            writeString(label)
        }
    }

    companion object CREATOR : Parcelable.Creator<HereGeoAddress> {
        override fun createFromParcel(parcel: Parcel): HereGeoAddress {
            return with(parcel) {
                HereGeoAddress(
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString()
                )
            }
        }

        override fun newArray(size: Int): Array<HereGeoAddress?> = arrayOfNulls(size)
    }
}
