/*
 * Holds two nullable strings, userName and brand, and moves them through an Android Parcel, with
 * null allowed in either slot.
 */
package com.dalsania.servermodule.model.request

import android.os.Parcel
import android.os.Parcelable

class TNCAcceptRequest(
    var userName: String? = null,
    var brand: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(), parcel.readString()
    ) {
    }

    /**
     * The write order must match the constructor's read order, userName then brand, or the two
     * values come back swapped.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userName)
        parcel.writeString(brand)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TNCAcceptRequest> {
        override fun createFromParcel(parcel: Parcel): TNCAcceptRequest {
            return TNCAcceptRequest(parcel)
        }

        override fun newArray(size: Int): Array<TNCAcceptRequest?> {
            return arrayOfNulls(size)
        }
    }
}
