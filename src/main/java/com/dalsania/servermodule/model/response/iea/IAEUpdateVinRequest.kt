/*
 * Carries the user name, device token and vin for a vin update. Gson writes the first two under
 * snake_case keys, and all three round-trip through a Parcel as nullable strings.
 */
package com.dalsania.servermodule.model.response.iea

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class IAEUpdateVinRequest(
        @SerializedName("user_name") var userName: String? = null,
        @SerializedName("device_token") var deviceToken: String? = null,
        var vin: String? = null) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    /**
     * The order here must match the three readString calls in the Parcel constructor, because
     * swapping two writes would silently swap their values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userName)
        parcel.writeString(deviceToken)
        parcel.writeString(vin)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IAEUpdateVinRequest> {
        override fun createFromParcel(parcel: Parcel): IAEUpdateVinRequest {
            return IAEUpdateVinRequest(parcel)
        }

        override fun newArray(size: Int): Array<IAEUpdateVinRequest?> {
            return arrayOfNulls(size)
        }
    }
}
