/*
 * Describes one charging station (address text, phone, its ports and pricing entries, port count
 * and currency) and moves it through an Android Parcel. writeToParcel and createFromParcel walk
 * the fields in one shared order. Each nested list is written as a presence flag, then a size,
 * then each element through its own writeToParcel or CREATOR. getPort and getAddress change the
 * stored fields when they are read, so their effects reach the parcel only if they were called
 * before writing.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class POIChargeDetail(
    var state: String? = null,
    @JvmField var port: ArrayList<POIChargePort>? = null,
    var stationModel: String? = null,
    var modTimeStamp: String? = null,
    var timezoneOffset: String? = null,
    var stationId: String? = null,
    var pricing: ArrayList<POIChargePricing>? = null,
    var stationManufacturer: String? = null,
    var mainPhone: String? = null,
    @JvmField var address: String? = null,
    var city: String? = null,
    var postalCode: String? = null,
    var numPorts: Double? = 0.0,
    var country: String? = null,
    var currencyCode: String? = null

) : Parcelable {

    // Every port takes over the station's main phone number
    fun getPort(): ArrayList<POIChargePort>? {
        // With @JvmField, port is a bare field, so Kotlin code that reads detail.port skips this
        // phone copy; only a call to getPort() applies it. A null or empty list comes back
        // unchanged.
        if (port != null && port!!.isNotEmpty()) {
            for (chargePort in port!!) {
                chargePort.phone = mainPhone
            }
        }
        return port
    }

    fun setPort(port: ArrayList<POIChargePort>?) {
        this.port = port
    }

    // The stored address is replaced by its trimmed form
    fun getAddress(): String? {
        if (address != null) {
            // The trim drops leading and trailing characters at or below the space character, so "
            // A1 \t" becomes "A1".
            address = address!!.trim { it <= ' ' }
        }
        return address
    }

    fun setAddress(address: String?) {
        this.address = address
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(state)
        val port = this.port
        // The layout is the presence flag, the size, then each port: two ports become 1, 2, port,
        // port, and a null list is a lone 0. This keeps null and empty lists distinct on read.
        if (port != null) {
            parcel.writeInt(1)
            parcel.writeInt(port.size)
            port.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(stationModel)
        parcel.writeString(modTimeStamp)
        parcel.writeString(timezoneOffset)
        parcel.writeString(stationId)
        val pricing = this.pricing
        if (pricing != null) {
            parcel.writeInt(1)
            parcel.writeInt(pricing.size)
            pricing.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(stationManufacturer)
        parcel.writeString(mainPhone)
        // The raw field is written here, so it is trimmed only if getAddress ran earlier.
        parcel.writeString(address)
        parcel.writeString(city)
        parcel.writeString(postalCode)
        val numPorts = this.numPorts
        // numPorts is nullable despite its 0.0 default, so it also gets a presence flag before the
        // double.
        if (numPorts != null) {
            parcel.writeInt(1)
            parcel.writeDouble(numPorts)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(country)
        parcel.writeString(currencyCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<POIChargeDetail> {
        override fun createFromParcel(parcel: Parcel): POIChargeDetail {
            val state = parcel.readString()
            // Any nonzero flag means a list follows; the loop then reads exactly count ports,
            // counting down to zero.
            val port: ArrayList<POIChargePort>? = if (parcel.readInt() != 0) {
                var count = parcel.readInt()
                val list = ArrayList<POIChargePort>(count)
                while (count != 0) {
                    list.add(POIChargePort.CREATOR.createFromParcel(parcel))
                    count--
                }
                list
            } else {
                null
            }
            val stationModel = parcel.readString()
            val modTimeStamp = parcel.readString()
            val timezoneOffset = parcel.readString()
            val stationId = parcel.readString()
            // Pricing uses the same flag, size and elements layout as port. It is read at the same
            // position, between stationId and stationManufacturer, that writeToParcel used.
            val pricing: ArrayList<POIChargePricing>? = if (parcel.readInt() != 0) {
                var count = parcel.readInt()
                val list = ArrayList<POIChargePricing>(count)
                while (count != 0) {
                    list.add(POIChargePricing.CREATOR.createFromParcel(parcel)!!)
                    count--
                }
                list
            } else {
                null
            }
            val stationManufacturer = parcel.readString()
            val mainPhone = parcel.readString()
            val address = parcel.readString()
            val city = parcel.readString()
            val postalCode = parcel.readString()
            // A 0 flag restores null rather than the 0.0 constructor default.
            val numPorts = if (parcel.readInt() != 0) parcel.readDouble() else null
            val country = parcel.readString()
            val currencyCode = parcel.readString()
            return POIChargeDetail(
                state,
                port,
                stationModel,
                modTimeStamp,
                timezoneOffset,
                stationId,
                pricing,
                stationManufacturer,
                mainPhone,
                address,
                city,
                postalCode,
                numPorts,
                country,
                currencyCode
            )
        }

        override fun newArray(size: Int): Array<POIChargeDetail?> {
            return arrayOfNulls(size)
        }
    }
}
