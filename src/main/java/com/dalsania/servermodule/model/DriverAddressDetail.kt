/*
 * Holds four nullable address strings and flattens them to a Parcel as four consecutive strings.
 * The Creator reads them back positionally, so the write order of type, city, region and
 * postalCode must match the constructor argument order.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class DriverAddressDetail(var type: String? = null, var city:String? = null, var region:String? = null, var postalCode:String? = null):Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeString(type)
        parcel.writeString(city)
        parcel.writeString(region)
        parcel.writeString(postalCode)
    }

    class Creator:Parcelable.Creator<DriverAddressDetail>{
        override fun createFromParcel(parcel: Parcel): DriverAddressDetail {
            // Null strings survive the round trip as null, since Parcel.writeString and readString
            // carry null.
            return DriverAddressDetail(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DriverAddressDetail?> {
           return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DriverAddressDetail> = Creator()
    }
}
