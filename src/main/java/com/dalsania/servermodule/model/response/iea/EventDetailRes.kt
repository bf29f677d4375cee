/*
 * Wraps a user name and one optional EventResponse for Parcel transfer. It writes the name, then a
 * 1/0 flag for whether the response is present, then the response itself.
 */
package com.dalsania.servermodule.model.response.iea

import android.os.Parcel
import android.os.Parcelable

class EventDetailRes (
    var userName: String? = null,
    var msgDetail: EventResponse? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userName)
        msgDetail?.apply {
            parcel.writeInt(1)
            // Writes the nested response inline in the same parcel, so CREATOR must read it with
            // EventResponse.CREATOR right after the flag.
            msgDetail!!.writeToParcel(parcel, 0)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EventDetailRes> {
        override fun createFromParcel(parcel: Parcel): EventDetailRes {
            return EventDetailRes(
                parcel.readString(),
                if (parcel.readInt() != 0) EventResponse.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<EventDetailRes?> {
            return arrayOfNulls(size)
        }
    }
}
