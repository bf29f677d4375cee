/*
 * Describes one charging port (connector, status, cost, geo position, electrical figures, and a
 * phone that POIChargeDetail.getPort fills in). It parcels these field by field in declaration
 * order. The nested POIChargeGeo follows a presence flag and is written through its own
 * writeToParcel; createFromParcel reads everything back in the same sequence.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class POIChargePort(
    var connector: String? = null,
    var current: String? = null,
    var estimatedCost: Double = 0.0,
    var reservable: Int = 0,
    var status: String? = null,
    var level: String? = null,
    var stationName: String? = null,
    var portNumber: Int = 0,
    var description: String? = null,
    var geo: POIChargeGeo? = null,
    var voltage: String? = null,
    var power: String? = null,
    var phone: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(connector)
        parcel.writeString(current)
        parcel.writeDouble(estimatedCost)
        parcel.writeInt(reservable)
        parcel.writeString(status)
        parcel.writeString(level)
        parcel.writeString(stationName)
        parcel.writeInt(portNumber)
        parcel.writeString(description)
        // The geo part is either flag 1 followed by the lat and lon doubles, or a lone 0 when geo
        // is null; the reader uses this flag to know whether two doubles follow.
        if (geo != null) {
            parcel.writeInt(1)
            geo?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(voltage)
        parcel.writeString(power)
        parcel.writeString(phone)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<POIChargePort> {
        override fun createFromParcel(parcel: Parcel): POIChargePort {
            // The arguments are read left to right, so the geo flag check falls between
            // description and voltage, exactly where writeToParcel put it.
            return POIChargePort(
                parcel.readString(),
                parcel.readString(),
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() != 0) POIChargeGeo.CREATOR.createFromParcel(parcel) else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<POIChargePort?> {
            return arrayOfNulls(size)
        }
    }
}
