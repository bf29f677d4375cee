/*
 * Carries the device and app details sent when a push token is registered or removed, and can be
 * parceled between components. Fields are written in declaration order and read back in the same
 * order by the secondary constructor; the Boolean travels as an int, 1 for true and 0 for false.
 */
package com.dalsania.servermodule.model.request

import android.os.Parcel
import android.os.Parcelable

/**
 * Push token registration ("REGISTER") or removal ("DEREGISTER") for one device.
 */
class GCMRegisterRequest(
    var actionType: String? = null,
    var appId: String? = null,
    var appType: String? = null,
    var appVersion: String? = null,
    var deviceId: String? = null,
    var deviceModel: String? = null,
    var deviceName: String? = null,
    var deviceToken: String? = null,
    var osType: String? = null,
    var osVersion: String? = null,
    var pushNotificationStatus: Boolean = false,
    var timeOfRegistration: String? = null,
    var keepMeLogin: String? = null
) : Parcelable {
    /**
     * Any nonzero int reads back as true, matching the 1 or 0 that writeToParcel writes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString()
    )

    /**
     * The order must match the constructor above exactly; a field added to one and not the other
     * shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(actionType)
        parcel.writeString(appId)
        parcel.writeString(appType)
        parcel.writeString(appVersion)
        parcel.writeString(deviceId)
        parcel.writeString(deviceModel)
        parcel.writeString(deviceName)
        parcel.writeString(deviceToken)
        parcel.writeString(osType)
        parcel.writeString(osVersion)
        parcel.writeInt(if (pushNotificationStatus) 1 else 0)
        parcel.writeString(timeOfRegistration)
        parcel.writeString(keepMeLogin)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GCMRegisterRequest> {
        override fun createFromParcel(parcel: Parcel): GCMRegisterRequest {
            return GCMRegisterRequest(parcel)
        }

        override fun newArray(size: Int): Array<GCMRegisterRequest?> {
            return arrayOfNulls(size)
        }
    }
}
