/*
 * Holds three nullable strings, nonce, sign and payload, and moves them through an Android Parcel.
 * writeToParcel and createFromParcel must keep the same field order, because a Parcel stores
 * values by position, not by name.
 */
package com.dalsania.servermodule.model.response.iea

import android.os.Parcel
import android.os.Parcelable

class IEBaseRequest: Parcelable {
    var nonce: String? = null
    var sign: String? = null
    var payload: String? = null

    constructor()

    constructor(nonce: String?, sign: String?, payload: String?) {
        this.nonce = nonce
        this.sign = sign
        this.payload = payload
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nonce)
        parcel.writeString(sign)
        parcel.writeString(payload)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit a static CREATOR field, which is where
     * Android looks for the Parcelable factory.
     */
    companion object CREATOR : Parcelable.Creator<IEBaseRequest> {
        override fun createFromParcel(parcel: Parcel): IEBaseRequest {
            return IEBaseRequest(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<IEBaseRequest?> {
            return arrayOfNulls(size)
        }
    }
}
