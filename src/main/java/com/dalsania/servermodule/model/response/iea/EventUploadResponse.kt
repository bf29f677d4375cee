/*
 * Wraps the integer status of an event upload reply and passes it through a Parcel as a presence
 * flag, followed by the value when there is one.
 */
package com.dalsania.servermodule.model.response.iea

import android.os.Parcel
import android.os.Parcelable

class EventUploadResponse(var status: Int? = null) : Parcelable {
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) parcel.readInt() else null) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val status = status
        if (status != null) {
            // A status of 5 is written as 1 then 5, and null is written as a single 0.
            parcel.writeInt(1)
            parcel.writeInt(status)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EventUploadResponse> {
        override fun createFromParcel(parcel: Parcel): EventUploadResponse {
            return EventUploadResponse(parcel)
        }

        override fun newArray(size: Int): Array<EventUploadResponse?> {
            return arrayOfNulls(size)
        }
    }
}
