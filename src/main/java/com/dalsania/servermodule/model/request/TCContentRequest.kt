/*
 * Holds a terms type and a terms channel, which Gson names TNCTYPE and TNCCHANNEL, and parcels
 * both as strings.
 */
package com.dalsania.servermodule.model.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class TCContentRequest(@SerializedName("TNCTYPE")
               var tncType: String? = null,
               @SerializedName("TNCCHANNEL")
               var tncChannel: String? = null): Parcelable {
    /**
     * Reads tncType before tncChannel, matching the write order in writeToParcel. Changing the
     * order on only one side would swap the two values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tncType)
        parcel.writeString(tncChannel)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TCContentRequest> {
        override fun createFromParcel(parcel: Parcel): TCContentRequest {
            return TCContentRequest(parcel)
        }

        override fun newArray(size: Int): Array<TCContentRequest?> {
            return arrayOfNulls(size)
        }
    }
}
