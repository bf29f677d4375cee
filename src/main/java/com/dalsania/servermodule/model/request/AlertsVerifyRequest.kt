/*
 * Holds a vin, a regId and an appType string. All three are parcelled as strings, and appType
 * defaults to "3".
 */
package com.dalsania.servermodule.model.request

import android.os.Parcel
import android.os.Parcelable

class AlertsVerifyRequest(
    var vin: String? = null, var regId: String? = null, var appType: String = "3"
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vin)
        parcel.writeString(regId)
        parcel.writeString(appType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AlertsVerifyRequest> {
        override fun createFromParcel(parcel: Parcel): AlertsVerifyRequest {
            // appType is non-null, so its readString is asserted with !!, while vin and regId may
            // come back null.
            return AlertsVerifyRequest(parcel.readString(), parcel.readString(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AlertsVerifyRequest?> {
            return arrayOfNulls(size)
        }
    }
}
