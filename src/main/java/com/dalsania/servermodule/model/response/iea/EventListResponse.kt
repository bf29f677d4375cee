/*
 * Carries a user name and an optional list of EventResponse objects across a Parcel. The list is
 * written as a presence flag, a count and each element inline, and CREATOR reads the same
 * sequence. As a result, a null list comes back null while an empty list comes back empty.
 */
package com.dalsania.servermodule.model.response.iea

import android.os.Parcel
import android.os.Parcelable

class EventListResponse (
    var userName: String? = null,
    var result: ArrayList<EventResponse>? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userName)
        result?.apply {
            parcel.writeInt(1)
            parcel.writeInt(size)
            forEach {
                it.writeToParcel(parcel, 0)
            }
        } ?: run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EventListResponse> {
        override fun createFromParcel(parcel: Parcel): EventListResponse {
            return EventListResponse(
                parcel.readString(),
                if (parcel.readInt() != 0) ArrayList<EventResponse>().apply {
                    // Counts down from the stored size, reading one nested EventResponse per step;
                    // for example, a size of 3 reads three.
                    var readInt = parcel.readInt()
                    while(readInt != 0) {
                        add(EventResponse.CREATOR.createFromParcel(parcel))
                        readInt--
                    }
                } else null
            )
        }

        override fun newArray(size: Int): Array<EventListResponse?> {
            return arrayOfNulls(size)
        }
    }
}
