/*
 * Carries one device's notification opt-in record (device identifiers, OS and app versions, opt-in
 * status). It writes that record into an Android Parcel as eight nullable strings in declaration
 * order, and the CREATOR companion rebuilds it. writeToParcel and createFromParcel must keep the
 * same order, since a Parcel holds no field names.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class NotificationSettingItem(
    var deviceMeid: String? = null,
    var deviceName: String? = null,
    var appType: String? = null,
    var deviceOsType: String? = null,
    var deviceOsVersion: String? = null,
    var appVersion: String? = null,
    var optinStatus: String? = null,
    var userDeviceId: String? = null

) : Parcelable {

    /**
     * Null fields are allowed: writeString records the null and readString returns it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceMeid)
        parcel.writeString(deviceName)
        parcel.writeString(appType)
        parcel.writeString(deviceOsType)
        parcel.writeString(deviceOsVersion)
        parcel.writeString(appVersion)
        parcel.writeString(optinStatus)
        parcel.writeString(userDeviceId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationSettingItem> {
        override fun createFromParcel(parcel: Parcel): NotificationSettingItem {
            // Kotlin evaluates these arguments left to right, so each readString fills the field
            // that was written at the same position.
            return NotificationSettingItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<NotificationSettingItem?> {
            return arrayOfNulls(size)
        }
    }
}
