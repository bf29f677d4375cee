/*
 * Holds the identifying fields of a watch request: action code, vehicle, watch details and
 * timestamp. These travel inside RequestBasicEvent both by parcel and by JSON.
 */
package com.dalsania.servermodule.model.wear

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * actionID carries an ActionType code. In JSON, vin uses the key "VIN", while every other field
 * keeps its property name.
 */
class RequestHeader(
    var actionID: Int = 0,
    @SerializedName("VIN")
    var vin: String? = null,
    var watchName: String? = null,
    var watchOffset: String? = null,
    var watchSN: String? = null,
    var watchAppVersion: String? = null,
    var watchOSVersion: String? = null,
    var timeStamp: Long = 0
) :
    Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes one int, six strings and one long in a fixed order. createFromParcel passes its reads
     * to the constructor by position, so adding or reordering a field means changing both methods
     * and the constructor in step.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(actionID)
        parcel.writeString(vin)
        parcel.writeString(watchName)
        parcel.writeString(watchOffset)
        parcel.writeString(watchSN)
        parcel.writeString(watchAppVersion)
        parcel.writeString(watchOSVersion)
        parcel.writeLong(timeStamp)
    }

    class Creator : Parcelable.Creator<RequestHeader> {
        override fun createFromParcel(`in`: Parcel): RequestHeader {
            return RequestHeader(
                `in`.readInt(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readLong()
            )
        }

        override fun newArray(size: Int): Array<RequestHeader?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Creator = Creator()
    }

}
