/*
 * Bundles a device's location and identifying strings for the device, app and OS into one
 * Parcelable object. writeToParcel and the Parcel constructor must keep the same field order:
 * location first, then the six strings from deviceId to osVersion.
 */
package com.dalsania.servermodule.model

import android.location.Location
import android.os.Parcel
import android.os.Parcelable

class LoggerHeader(
    var location: Location? = null,
    var deviceId: String? = null,
    var deviceName: String? = null,
    var deviceMeid: String? = null,
    var appVersionName: String? = null,
    var appName: String? = null,
    var osVersion: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(LoggerHeader::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(location, flags)
        parcel.writeString(deviceId)
        parcel.writeString(deviceName)
        parcel.writeString(deviceMeid)
        parcel.writeString(appVersionName)
        parcel.writeString(appName)
        parcel.writeString(osVersion)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoggerHeader> {
        override fun createFromParcel(parcel: Parcel): LoggerHeader {
            return LoggerHeader(parcel)
        }

        override fun newArray(size: Int): Array<LoggerHeader?> {
            return arrayOfNulls(size)
        }
    }
}
