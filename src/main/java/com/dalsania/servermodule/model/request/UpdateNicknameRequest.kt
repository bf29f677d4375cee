/*
 * Packs a nickname update into an Android Parcel: two required id strings, then three optional
 * strings. The constructor reads the five strings back in the same order that writeToParcel writes
 * them.
 */
package com.dalsania.servermodule.model.request

import android.os.Parcel
import android.os.Parcelable

class UpdateNicknameRequest(
    var accountId: String = "",
    var idmId: String = "",
    var loginId: String? = null,
    var vin: String? = null,
    var nickName: String? = null
) : Parcelable {
    /**
     * accountId and idmId are read with !!, so a null in either of the first two slots throws
     * instead of building the request.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountId)
        parcel.writeString(idmId)
        parcel.writeString(loginId)
        parcel.writeString(vin)
        parcel.writeString(nickName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpdateNicknameRequest> {
        override fun createFromParcel(parcel: Parcel): UpdateNicknameRequest {
            return UpdateNicknameRequest(parcel)
        }

        override fun newArray(size: Int): Array<UpdateNicknameRequest?> {
            return arrayOfNulls(size)
        }
    }
}
