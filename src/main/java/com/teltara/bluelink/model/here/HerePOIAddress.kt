/*
 * Holds one place address as a formatted text plus its parts and moves it across a Parcel as nine
 * strings, any of which may be null. writeToParcel and createFromParcel list the fields in the
 * same order, text first and countryCode last. getText hands out the text with "<br/>" tags turned
 * into spaces.
 */
package com.teltara.bluelink.model.here

import android.os.Parcel
import android.os.Parcelable

class HerePOIAddress(
    private var text: String? = null,
    var street: String? = null,
    var postalCode: String? = null,
    var district: String? = null,
    var city: String? = null,
    var county: String? = null,
    var state: String? = null,
    var country: String? = null,
    var countryCode: String? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // text is written raw, so tags that only getText removes are still in the parcel unless
        // that getter was called first.
        dest.writeString(text)
        dest.writeString(street)
        dest.writeString(postalCode)
        dest.writeString(district)
        dest.writeString(city)
        dest.writeString(county)
        dest.writeString(state)
        dest.writeString(country)
        dest.writeString(countryCode)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HerePOIAddress> {
            override fun createFromParcel(parcel: Parcel): HerePOIAddress {
                // Kotlin evaluates named arguments in the order written here, not in constructor
                // order, so this list must mirror the writes above.
                return HerePOIAddress(
                    text = parcel.readString(),
                    street = parcel.readString(),
                    postalCode = parcel.readString(),
                    district = parcel.readString(),
                    city = parcel.readString(),
                    county = parcel.readString(),
                    state = parcel.readString(),
                    country = parcel.readString(),
                    countryCode = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<HerePOIAddress?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Line breaks are replaced in the stored value as well
    fun getText(): String? {
        text = text?.replace("<br/>", " ")
        return text
    }

    fun setText(text: String?) {
        this.text = text
    }
}
