/*
 * Wraps a request as an optional header plus a payload string. It travels as a Parcelable, goes
 * out as JSON through toString, and comes back from JSON through toEvent.
 */
package com.dalsania.servermodule.model.wear

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.Gson

class RequestBasicEvent(
    var header: RequestHeader? = null,
    var payload: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return Gson().toJson(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 1 or 0 flags whether a header follows, so a null header survives the parcel
        // round trip.
        if (header != null) {
            parcel.writeInt(1)
            header!!.writeToParcel(parcel, 0)
        } else
            parcel.writeInt(0)
        parcel.writeString(payload)
    }

    class Creator : Parcelable.Creator<RequestBasicEvent> {
        /**
         * Reads the flag first and parses a header only when it is nonzero, then reads the
         * payload, mirroring writeToParcel.
         */
        override fun createFromParcel(`in`: Parcel): RequestBasicEvent {
            return RequestBasicEvent(
                if (`in`.readInt() != 0) RequestHeader.CREATOR.createFromParcel(`in`) else null,
                `in`.readString()
            )
        }

        override fun newArray(size: Int): Array<RequestBasicEvent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Creator = Creator()

        fun toEvent(json: String?): RequestBasicEvent {
            return Gson().fromJson(json, RequestBasicEvent::class.java)
        }
    }
}
