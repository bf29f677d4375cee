/*
 * Carries a user id, a PIN and a device id across a Parcel as three strings. writeToParcel and the
 * Parcel constructor must keep the order user id, PIN, device id, or fields would be read into the
 * wrong properties.
 */
package com.dalsania.servermodule.model.request

import android.os.Parcel
import android.os.Parcelable

class PINTokenRequest @JvmOverloads constructor(
    var userId: String,
    var bluelinkPin: String,
    var deviceId: String
) : Parcelable {
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(userId)
        writeString(bluelinkPin)
        writeString(deviceId)
    }

    companion object {
        /**
         * Android calls CREATOR to rebuild the request from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PINTokenRequest> = object : Parcelable.Creator<PINTokenRequest> {
            override fun createFromParcel(source: Parcel): PINTokenRequest = PINTokenRequest(source)
            override fun newArray(size: Int): Array<PINTokenRequest?> = arrayOfNulls(size)
        }
    }
}
