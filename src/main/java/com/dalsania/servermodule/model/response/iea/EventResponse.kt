/*
 * Holds one event record returned by the server, and lets it move between Android components as a
 * Parcelable. The record has a title, timing, an address, ids, timestamps, vehicle data and an
 * optional destination. Gson reads three fields from JSON under their annotated keys. The Parcel
 * constructor reads the 21 values in the same order writeToParcel writes them, so adding, removing
 * or reordering a property means changing both places together.
 */
package com.dalsania.servermodule.model.response.iea

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class EventResponse(
        var mDemo: Boolean? = null,
        var title: String? = null,
        var arriveTime: String? = null,
        var address: String? = null,
        var eventId: String? = null,
        var isPushed: Boolean? = null,
        var day: String? = null,
        var status: Int? = null,
        var mtoken: String? = null,
        var msgId: Long? = null,
        var startTS: Long? = null,
        var arriveTS: Long? = null,
        var loc: String? = null,
        var msgType: String? = null,
        var vin: String? = null,
        var vehicleLoc: String? = null,
        @SerializedName("Call_center_contact") var callCenterContact: String? = null,
        @SerializedName("alert_type") var alertType: String? = null,
        @SerializedName("battery_perc") var batteryPerc: String? = null,
        var message: String? = null,
        var destination: EventLocation? = null) : Parcelable {
    /**
     * Arguments are positional, so each read must line up with the primary constructor's parameter
     * order as well as with the writer.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readLong() else null,
            if (parcel.readInt() != 0) parcel.readLong() else null,
            if (parcel.readInt() != 0) parcel.readLong() else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) EventLocation.CREATOR.createFromParcel(parcel) as EventLocation else null) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable var is copied to a local before the null check so Kotlin can smart-cast
        // it, because a mutable property could change between the check and its use.
        val mDemo = mDemo
        if (mDemo != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (mDemo) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(title)
        parcel.writeString(arriveTime)
        parcel.writeString(address)
        parcel.writeString(eventId)
        val isPushed = isPushed
        if (isPushed != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isPushed) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(day)
        val status = status
        // Status, msgId and the two timestamps use the same flag-then-value pattern. If the reader
        // skipped a flag, every later field would shift.
        if (status != null) {
            parcel.writeInt(1)
            parcel.writeInt(status)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(mtoken)
        val msgId = msgId
        if (msgId != null) {
            parcel.writeInt(1)
            parcel.writeLong(msgId)
        } else {
            parcel.writeInt(0)
        }
        val startTS = startTS
        if (startTS != null) {
            parcel.writeInt(1)
            parcel.writeLong(startTS)
        } else {
            parcel.writeInt(0)
        }
        val arriveTS = arriveTS
        if (arriveTS != null) {
            parcel.writeInt(1)
            parcel.writeLong(arriveTS)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(loc)
        parcel.writeString(msgType)
        parcel.writeString(vin)
        parcel.writeString(vehicleLoc)
        parcel.writeString(callCenterContact)
        parcel.writeString(alertType)
        parcel.writeString(batteryPerc)
        parcel.writeString(message)
        val destination = destination
        if (destination != null) {
            parcel.writeInt(1)
            // The destination is written without a class header, so the reader calls
            // EventLocation.CREATOR directly instead of readParcelable.
            destination.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * Returns 0 because none of the fields hold file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EventResponse> {
        override fun createFromParcel(parcel: Parcel): EventResponse {
            return EventResponse(parcel)
        }

        override fun newArray(size: Int): Array<EventResponse?> {
            return arrayOfNulls(size)
        }
    }
}
