/*
 * Carries six optional address strings across Android Parcel boundaries. writeToParcel writes them
 * in constructor order and Creator reads them back by position, so the two sequences must stay
 * aligned.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class AddressDetail(
    var type: String? = null,
    var street: String? = null,
    var additional: String? = null,
    var city: String? = null,
    var region: String? = null,
    var postalCode: String? = null
): Parcelable {

    /**
     * Adding, removing or reordering a field here needs the same change in createFromParcel, or
     * values shift into the wrong properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(street)
        dest.writeString(additional)
        dest.writeString(city)
        dest.writeString(region)
        dest.writeString(postalCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AddressDetail> {
        override fun createFromParcel(parcel: Parcel): AddressDetail {
            return AddressDetail(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<AddressDetail?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposed as a static field so the framework can find it when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AddressDetail> = Creator()
    }
}
