/*
 * Carries a token string and an optional nested POIChargeListRequest through an Android Parcel.
 * The token goes first, then a 1 or 0 flag, and the payload follows only when the flag is 1.
 */
package com.dalsania.servermodule.model.request

import android.os.Parcel
import android.os.Parcelable

class TMPPOIChargeListRequest(
    var token: String = "",
    var payload: POIChargeListRequest? = null
) : Parcelable {
    /**
     * The token is read with !!, so a parcel holding a null string in the first slot throws
     * instead of building the request.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt().let { if(it != 0) POIChargeListRequest.CREATOR.createFromParcel(parcel) else null }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        payload?.let{
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TMPPOIChargeListRequest> {
        override fun createFromParcel(parcel: Parcel): TMPPOIChargeListRequest {
            return TMPPOIChargeListRequest(parcel)
        }

        override fun newArray(size: Int): Array<TMPPOIChargeListRequest?> {
            return arrayOfNulls(size)
        }
    }
}
