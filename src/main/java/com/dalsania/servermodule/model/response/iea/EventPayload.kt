/*
 * Carries an event upload body: device and user identity, a timestamp, an optional location, a
 * time zone, a vin and a list of event attributes. Gson maps the annotated fields to snake_case
 * JSON keys. As a Parcelable it can be written to and rebuilt from an Android Parcel, and a Parcel
 * stores values by position only, so writeToParcel and the Parcel constructor must handle fields
 * in exactly the same order.
 */
package com.dalsania.servermodule.model.response.iea

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class EventPayload(
        @SerializedName("device_type") var deviceType: String? = null,
        @SerializedName("device_token") var deviceToken: String? = null,
        var appname: String? = null,
        @SerializedName("user_name") var userName: String? = null,
        var timestamp: Long? = null,
        var location: EventLocation? = null,
        @SerializedName("time_zone") var timeZone: String? = null,
        var vin: String? = null,
        var events: List<EventAttr>? = null) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readLong() else null,
            if (parcel.readInt() != 0) EventLocation.CREATOR.createFromParcel(parcel) as EventLocation else null,
            parcel.readString(),
            parcel.readString(),
            // Presence flag, then element count, then each element
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val list = ArrayList<EventAttr>(size)
                repeat(size) {
                    // readParcelable expects the class header that writeParcelable writes before
                    // each element.
                    list.add(parcel.readParcelable<EventAttr>(EventPayload::class.java.classLoader) as EventAttr)
                }
                list
            } else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceType)
        parcel.writeString(deviceToken)
        parcel.writeString(appname)
        parcel.writeString(userName)
        // Copying the mutable property into a local lets Kotlin smart-cast it to non-null.
        val timestamp = timestamp
        if (timestamp != null) {
            parcel.writeInt(1)
            parcel.writeLong(timestamp)
        } else {
            parcel.writeInt(0)
        }
        val location = location
        if (location != null) {
            parcel.writeInt(1)
            location.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(timeZone)
        parcel.writeString(vin)
        val events = events
        if (events != null) {
            parcel.writeInt(1)
            // An empty list still writes flag 1 and size 0, so it comes back as an empty list
            // rather than null. Two events write 1, 2, then two parcelables.
            parcel.writeInt(events.size)
            for (attr in events) {
                parcel.writeParcelable(attr, flags)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EventPayload> {
        override fun createFromParcel(parcel: Parcel): EventPayload {
            return EventPayload(parcel)
        }

        override fun newArray(size: Int): Array<EventPayload?> {
            return arrayOfNulls(size)
        }
    }
}
