/*
 * Passes one optional service type string through a Parcel. The string is the only field, so
 * writing and reading it is the whole format, and a null string comes back null.
 */
package com.dalsania.servermodule.model.response

import android.os.Parcel
import android.os.Parcelable

class CurrentRemoteStatusResponse(var serviceType: String? = null) : Parcelable {
    companion object CREATOR : Parcelable.Creator<CurrentRemoteStatusResponse> {
        override fun createFromParcel(parcel: Parcel): CurrentRemoteStatusResponse = CurrentRemoteStatusResponse(parcel.readString())
        override fun newArray(size: Int): Array<CurrentRemoteStatusResponse?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(serviceType)
    }
}
