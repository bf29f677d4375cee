/*
 * Holds one notification feature's settings and moves them across a Parcel: its name, status and
 * package, its preferred email, SMS and inbox contacts, and its per-channel enable flags.
 * featureId is the only field that needs a presence marker, and all the other fields are nullable
 * strings written and read in declaration order.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class NotificationAlert(
    var featureId: Int? = 0,
    var preferredEmail: String? = null,
    var preferredSms: String? = null,
    var preferredMyHInbox: String? = null,
    var pushNotification: String? = null,
    var featureName: String? = null,
    var serviceName: String? = null,
    var featureStatus: String? = null,
    var packageType: String? = null,
    var enablePrefPns: String? = null,
    var enablePrefEmail: String? = null,
    var enablePrefSms: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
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
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        featureId?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        parcel.writeString(preferredEmail)
        parcel.writeString(preferredSms)
        parcel.writeString(preferredMyHInbox)
        parcel.writeString(pushNotification)
        parcel.writeString(featureName)
        parcel.writeString(serviceName)
        parcel.writeString(featureStatus)
        parcel.writeString(packageType)
        parcel.writeString(enablePrefPns)
        parcel.writeString(enablePrefEmail)
        parcel.writeString(enablePrefSms)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationAlert> {
        override fun createFromParcel(parcel: Parcel): NotificationAlert {
            return NotificationAlert(parcel)
        }

        override fun newArray(size: Int): Array<NotificationAlert?> {
            return arrayOfNulls(size)
        }
    }
}
