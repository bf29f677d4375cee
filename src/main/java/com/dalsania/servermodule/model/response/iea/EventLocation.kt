/*
 * Holds an optional latitude and longitude. It parcels each one as a presence int followed by the
 * double when present, so nulls survive the round trip.
 */
package com.dalsania.servermodule.model.response.iea

import android.os.Parcel
import android.os.Parcelable

class EventLocation(
    var lat: Double? = null,
    var lng: Double? = null
) : Parcelable
{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, lat 12.5 with lng null writes 1, 12.5, 0; CREATOR reads the two flags in
        // the same order.
        lat?.apply {
            parcel.writeInt(1)
            parcel.writeDouble(lat!!)
        } ?: run {
            parcel.writeInt(0)
        }
        lng?.apply {
            parcel.writeInt(1)
            parcel.writeDouble(lng!!)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EventLocation> {
        override fun createFromParcel(parcel: Parcel): EventLocation {
            return EventLocation(
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                if (parcel.readInt() != 0) parcel.readDouble() else null)
        }

        override fun newArray(size: Int): Array<EventLocation?> {
            return arrayOfNulls(size)
        }
    }
}
