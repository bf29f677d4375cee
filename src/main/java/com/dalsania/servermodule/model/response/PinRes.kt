/*
 * Holds id, name, timestamp and synced strings along with non-null requests and order arrays, and
 * parcels them in declaration order.
 */
package com.dalsania.servermodule.model.response

import android.os.Parcel
import android.os.Parcelable
import com.dalsania.servermodule.model.PinRequests

class PinRes(
    var id: String? = null,
    var name: String? = null,
    var requests: Array<PinRequests>,
    var order: Array<String>,
    var timestamp: String? = null,
    var synced: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        Array(parcel.readInt()) {
            PinRequests.CREATOR.createFromParcel(parcel)
        },
        parcel.createStringArray()!!,
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeInt(requests.size)
        for (request in requests) {
            request.writeToParcel(parcel, 0)
        }
        parcel.writeStringArray(order)
        parcel.writeString(timestamp)
        parcel.writeString(synced)
    }

    companion object CREATOR : Parcelable.Creator<PinRes> {
        override fun createFromParcel(parcel: Parcel): PinRes {
            return PinRes(parcel)
        }

        override fun newArray(size: Int): Array<PinRes?> {
            return arrayOfNulls(size)
        }
    }
}
