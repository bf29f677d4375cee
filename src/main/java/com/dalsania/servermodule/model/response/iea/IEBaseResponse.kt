/*
 * Carries an event reply's status code plus its nonce, signature and payload strings, and parcels
 * them. A null status is written as a 0 marker, and a set status as a 1 marker followed by the
 * value; the constructor reads the marker first.
 */
package com.dalsania.servermodule.model.response.iea

import android.os.Parcel
import android.os.Parcelable

/**
 * Reply of the event query endpoints: the same signed envelope as [IEBaseRequest], with the
 * encrypted payload, plus the status the upload replies carry.
 */
class IEBaseResponse(
    var status: Int? = null,
    var nonce: String? = null,
    var sign: String? = null,
    var payload: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copied to a local so the smart cast to Int holds, since a var property cannot be smart
        // cast.
        val status = status
        if (status != null) {
            parcel.writeInt(1)
            parcel.writeInt(status)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(nonce)
        parcel.writeString(sign)
        parcel.writeString(payload)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IEBaseResponse> {
        override fun createFromParcel(parcel: Parcel): IEBaseResponse {
            return IEBaseResponse(parcel)
        }

        override fun newArray(size: Int): Array<IEBaseResponse?> {
            return arrayOfNulls(size)
        }
    }
}
