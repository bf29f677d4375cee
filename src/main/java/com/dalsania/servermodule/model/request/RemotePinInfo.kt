/*
 * Holds a user id and a PIN that are parcelled as two strings in a fixed order: userId first, then
 * pin. The Creator reads them back in that order into the constructor, and null values survive the
 * round trip.
 */
package com.dalsania.servermodule.model.request

import android.os.Parcel
import android.os.Parcelable

/**
 * RemotePinInfo
 */

class RemotePinInfo
/**
 * @param userId
 * @param pin
 */
(var userId: String? = null, var pin: String? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userId)
        dest.writeString(pin)
    }

    class Creator : Parcelable.Creator<RemotePinInfo> {

        /**
         * Reads userId first and pin second, so the constructor's argument order must keep
         * matching writeToParcel.
         */
        override fun createFromParcel(`in`: Parcel): RemotePinInfo {
            return RemotePinInfo(`in`.readString(), `in`.readString())
        }

        override fun newArray(size: Int): Array<RemotePinInfo?> {
            return arrayOfNulls(size)
        }

    }

    companion object {


        @JvmField
        val CREATOR: Parcelable.Creator<RemotePinInfo> = RemotePinInfo.Creator()
    }
}
