/*
 * Holds the four strings of a notification opt-in change request and passes them through an
 * Android Parcel in a fixed order: userDeviceId, requestDeviceMeid, optInStatus, optTimeStamp.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable

class NotificationSettingRequestItem(
    var userDeviceId: String? = null,
    var requestDeviceMeid: String? = null,
    var optInStatus: String? = null,
    var optTimeStamp: String? = null,


    ) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userDeviceId)
        parcel.writeString(requestDeviceMeid)
        parcel.writeString(optInStatus)
        parcel.writeString(optTimeStamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationSettingRequestItem> {
        override fun createFromParcel(parcel: Parcel): NotificationSettingRequestItem {
            // The four reads run left to right in argument order, matching writeToParcel;
            // reordering either side shifts values into the wrong fields.
            return NotificationSettingRequestItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<NotificationSettingRequestItem?> {
            return arrayOfNulls(size)
        }
    }
}
