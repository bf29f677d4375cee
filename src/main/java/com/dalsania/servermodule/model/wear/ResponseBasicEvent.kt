/*
 * Carries a response to a watch action: action code, result code, message, payload and time. It
 * moves as a Parcelable and as JSON, and toEvent rebuilds it from JSON.
 */
package com.dalsania.servermodule.model.wear

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.Gson

/**
 * timeStamp defaults to the current time when built without one. createFromParcel always passes
 * the stored value, so an unparcelled event keeps its original time.
 */
class ResponseBasicEvent(
    var actionID: Int = 0,
    var responseCode: Int = 0,
    var message: String? = null,
    var payload: String? = null,
    var timeStamp: Long = System.currentTimeMillis()
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {

        return Gson().toJson(this)
    }


    /**
     * Field order here must match the positional reads in createFromParcel: two ints, two strings,
     * then a long.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {

        with(parcel) {
            writeInt(actionID)
            writeInt(responseCode)
            writeString(message)
            writeString(payload)
            writeLong(timeStamp)
        }
    }

    class Creator : Parcelable.Creator<ResponseBasicEvent> {

        override fun createFromParcel(`in`: Parcel): ResponseBasicEvent {

            return ResponseBasicEvent(
                `in`.readInt(),
                `in`.readInt(),
                `in`.readString(),
                `in`.readString(),
                `in`.readLong()
            )
        }

        override fun newArray(size: Int): Array<ResponseBasicEvent?> {

            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Creator = Creator()

        /**
         * Parses with Gson using the property names as JSON keys, which matches what toString
         * produces.
         */
        @JvmStatic
        fun toEvent(json: String?): ResponseBasicEvent {

            return Gson().fromJson(json, ResponseBasicEvent::class.java)

        }
    }
}
